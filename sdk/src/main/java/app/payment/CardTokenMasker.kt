/*
 * Selects or clears a saved card. With a token and a card number it marks the saved card as
 * chosen, stores the token and shows a masked number. If either is empty, all three states are
 * reset. Validation is set to Valid in both cases.
 */
package app.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.ValidationResult

class CardTokenMasker(
    private val isSavedCardSelected: MutableState<Boolean>,
    private val tokenState: MutableState<String>,
    private val maskedCardState: MutableState<TextFieldValue>,
    private val validationState: MutableState<ValidationResult>
) : (String, String) -> Unit {
    operator override fun invoke(token: String, cardNumber: String) {
        if (token.isNotEmpty() && cardNumber.isNotEmpty()) {
            isSavedCardSelected.value = true
            tokenState.value = token
            // Only digits and 'X' survive, so separators are dropped, and "4400 XXXX XXXX 1234"
            // becomes "4400********1234".
            val cleaned = cardNumber.filter { ch ->
                ch.isDigit() || ch == 'X'
            }
            // Hidden digits come as 'X' and are shown as '*'
            val masked = cleaned.replace('X', '*')
            maskedCardState.value = TextFieldValue(masked)
        } else {
            // An empty token or an empty number on its own is enough to clear the selection.
            isSavedCardSelected.value = false
            tokenState.value = ""
            maskedCardState.value = TextFieldValue("")
        }
        validationState.value = ValidationResult.Valid
    }
}
