/*
 * Handles expiry-month edits by keeping only digits, at most two, and moving focus to the year
 * field when refunds are allowed. Every edit sets validation back to Valid.
 */
package app.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.ValidationResult

class ExpiryMonthInputHandler(
    private val formState: TransactionScreenFlags,
    private val focusRequesters: Map<String, FocusRequester>,
    private val expiryMonthState: MutableState<TextFieldValue>,
    private val validationState: MutableState<ValidationResult>
) : (TextFieldValue) -> Unit {
    operator override fun invoke(value: TextFieldValue) {
        val filtered = value.text.filter { it.isDigit() }
        // Three or more digits leave the previous value, so typing "3" after "12" keeps "12". No
        // month range check happens here, so "13" is stored.
        if (filtered.length < 3) {
            expiryMonthState.value = value.copy(text = filtered)
        }
        // Only allowsRefund moves focus; with any other flags the month field keeps focus.
        if (expiryMonthState.value.text.length == 2) when {
            formState.allowsRefund -> focusRequesters["yearNumber"]?.requestFocus()
        }
        validationState.value = ValidationResult.Valid
    }
}
