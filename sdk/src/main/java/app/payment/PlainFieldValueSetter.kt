/*
 * Stores each edit unchanged, cursor and selection included, and sets validation back to Valid,
 * with no filtering or length limit.
 */
package app.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.ValidationResult

class PlainFieldValueSetter(
    private val valueState: MutableState<TextFieldValue>,
    private val validationState: MutableState<ValidationResult>
) : (TextFieldValue) -> Unit {
    operator override fun invoke(value: TextFieldValue) {
        valueState.value = value
        validationState.value = ValidationResult.Valid
    }
}
