/*
 * Handles CVV edits by keeping only digits, at most three. Once three are stored, focus moves
 * onward according to the screen flags, and every edit sets validation back to Valid.
 */
package app.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.ValidationResult

class CvvInputHandler(
    private val formState: TransactionScreenFlags,
    private val focusRequesters: Map<String, FocusRequester>,
    private val focusManager: FocusManager,
    private val cvvState: MutableState<TextFieldValue>,
    private val validationState: MutableState<ValidationResult>
) : (TextFieldValue) -> Unit {
    operator override fun invoke(value: TextFieldValue) {
        val filtered = value.text.filter { it.isDigit() }
        // A result of four or more digits is dropped and the old value stays, so typing "4" after
        // "123" leaves "123".
        if (filtered.length < 4) {
            cvvState.value = value.copy(text = filtered)
        }
        // The order is holder, email, phone, and otherwise focus is cleared. There is no refund
        // branch here. The check fires on each edit while three digits are stored.
        if (cvvState.value.text.length == 3) when {
            formState.allowsCardPayment -> focusRequesters["cardHolder"]?.requestFocus()
            formState.shouldShowEmail -> focusRequesters["email"]?.requestFocus()
            formState.shouldShowPhone -> focusRequesters["phone"]?.requestFocus()
            else -> focusManager.clearFocus()
        }
        validationState.value = ValidationResult.Valid
    }
}
