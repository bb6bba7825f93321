package kit.ui

import androidx.compose.ui.text.input.TextFieldValue

class MaxLengthFilter(
    private val maxLength: Int,
    private val onValueChange: (TextFieldValue) -> Unit
) : (TextFieldValue) -> Unit {

    // Forwards the new value only while it fits within maxLength.
    override fun invoke(value: TextFieldValue) {
        // Longer input is dropped whole rather than truncated, so a paste that overshoots the
        // limit changes nothing.
        if (value.text.length <= maxLength)
            onValueChange(value)
    }

}
