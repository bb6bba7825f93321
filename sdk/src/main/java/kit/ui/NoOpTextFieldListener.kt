/*
 * Shared text-field change listener that ignores every TextFieldValue it receives.
 */
package kit.ui

import androidx.compose.ui.text.input.TextFieldValue

internal object NoOpTextFieldListener : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {}

}
