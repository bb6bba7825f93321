/*
 * Works the same as PlainFieldValueSetter: each edit is stored as given and the field's validation
 * is set back to Valid.
 */
package app.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.ValidationResult

class PlainFieldValueUpdater(
    private val valueState: MutableState<TextFieldValue>,
    private val validationState: MutableState<ValidationResult>
) : (TextFieldValue) -> Unit {
    operator override fun invoke(value: TextFieldValue) {
        valueState.value = value
        validationState.value = ValidationResult.Valid
    }
}
