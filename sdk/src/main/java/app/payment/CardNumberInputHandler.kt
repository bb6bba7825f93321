/*
 * Handles card-number edits by keeping only digits and capping the number at 16. Once 16 digits
 * are stored, focus moves to the next field chosen by the screen flags. Every edit sets validation
 * back to Valid.
 */
package app.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.ValidationResult

class CardNumberInputHandler(
    private val formState: TransactionScreenFlags,
    private val focusRequesters: Map<String, FocusRequester>,
    private val focusManager: FocusManager,
    private val cardNumberState: MutableState<TextFieldValue>,
    private val validationState: MutableState<ValidationResult>
) : (TextFieldValue) -> Unit {
    operator override fun invoke(value: TextFieldValue) {
        val filtered = value.text.filter { it.isDigit() }
        // An edit that would give 17 or more digits is discarded and the previous value stays, so
        // pasting 18 digits changes nothing.
        if (filtered.length < 17) {
            cardNumberState.value = value.copy(text = filtered)
        }
        // The check reads the stored value, so it fires on any edit while 16 digits are held. The
        // first true flag wins, in the order month, holder, email, phone, and otherwise focus is
        // cleared. A missing map key makes the request do nothing.
        if (cardNumberState.value.text.length == 16) when {
            formState.allowsRefund -> focusRequesters["monthNumber"]?.requestFocus()
            formState.allowsCardPayment -> focusRequesters["cardHolder"]?.requestFocus()
            formState.shouldShowEmail -> focusRequesters["email"]?.requestFocus()
            formState.shouldShowPhone -> focusRequesters["phone"]?.requestFocus()
            else -> focusManager.clearFocus()
        }
        validationState.value = ValidationResult.Valid
    }
}
