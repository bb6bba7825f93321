/*
 * Cleans each card-holder edit by uppercasing it, keeping only Latin letters and spaces, storing
 * the result in the field state and setting validation back to Valid.
 */
package app.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.ValidationResult

class CardHolderInputHandler(
    private val cardHolderState: MutableState<TextFieldValue>,
    private val validationState: MutableState<ValidationResult>
) : (TextFieldValue) -> Unit {
    operator override fun invoke(value: TextFieldValue) {
        val uppercase = value.text.uppercase()
        // Uppercasing first lets lowercase letters pass the A–Z filter, while digits and
        // punctuation are dropped; "ivan o'neil" becomes "IVAN ONEIL".
        val allowed = uppercase.filter { ch ->
            ch in 'A'..'Z' || ch == ' '
        }
        cardHolderState.value = value.copy(text = allowed)
        validationState.value = ValidationResult.Valid
    }
}
