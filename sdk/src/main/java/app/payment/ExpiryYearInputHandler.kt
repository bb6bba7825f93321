/*
 * Handles expiry-year edits by keeping only digits, at most two, and moving focus to the CVV field
 * when allowsOutgoing is set. Every edit sets validation back to Valid.
 */
package app.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.ValidationResult

class ExpiryYearInputHandler(
    private val formState: TransactionScreenFlags,
    private val focusRequesters: Map<String, FocusRequester>,
    private val expiryYearState: MutableState<TextFieldValue>,
    private val validationState: MutableState<ValidationResult>
) : (TextFieldValue) -> Unit {
    operator override fun invoke(value: TextFieldValue) {
        val filtered = value.text.filter { it.isDigit() }
        // An edit giving three or more digits is ignored and the stored year stays unchanged.
        if (filtered.length < 3) {
            expiryYearState.value = value.copy(text = filtered)
        }
        // Focus moves only when allowsOutgoing is true; with any other flags the year field keeps
        // focus after two digits.
        if (expiryYearState.value.text.length == 2) when {
            formState.allowsOutgoing -> focusRequesters["cvvNumber"]?.requestFocus()
        }
        validationState.value = ValidationResult.Valid
    }
}
