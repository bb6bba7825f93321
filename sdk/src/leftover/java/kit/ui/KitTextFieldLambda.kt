/*
 * Stores twenty-five arguments for a KitTextField call as private immutable fields and replays
 * them through a no-argument composable invoke. Callers can build the text field's arguments in
 * one place and draw it later. Because the fields are fixed at construction, value and
 * onValueChange never change inside an instance. Showing new text takes a new instance built with
 * the updated TextFieldValue.
 */
package kit.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

// Holds the captured arguments so KitTextField can be invoked again on recomposition.
class KitTextFieldLambda(
    private val modifier: Modifier,
    private val leadingModifier: Modifier,
    private val trailingModifier: Modifier,
    private val value: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val label: @Composable() (() -> Unit)?,
    private val contentPadding: PaddingValues,
    private val placeholder: String,
    private val textColor: Long,
    private val enabled: Boolean,
    private val keyboardActions: KeyboardActions,
    private val keyboardOptions: KeyboardOptions,
    private val visualTransformation: VisualTransformation,
    private val minLines: Int,
    private val interactionSource: MutableInteractionSource,
    private val maxLines: Int,
    private val cursorColor: Long,
    private val brush: Brush?,
    private val onClick: () -> Unit,
    private val singleLine: Boolean,
    private val cornerRadius: Float,
    private val elevation: Float,
    private val iconRes: Int,
    private val hint: String,
    private val isError: Boolean
) {
    @Composable
    operator fun invoke() {
        // Every field is passed by name. Reordering the constructor or KitTextField's parameters
        // therefore cannot swap same-typed values, such as textColor and cursorColor (both Long),
        // minLines and maxLines, or placeholder and hint.
        KitTextField(
            modifier = modifier,
            leadingModifier = leadingModifier,
            trailingModifier = trailingModifier,
            value = value,
            onValueChange = onValueChange,
            label = label,
            contentPadding = contentPadding,
            placeholder = placeholder,
            textColor = textColor,
            enabled = enabled,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            minLines = minLines,
            interactionSource = interactionSource,
            maxLines = maxLines,
            cursorColor = cursorColor,
            brush = brush,
            onClick = onClick,
            singleLine = singleLine,
            cornerRadius = cornerRadius,
            elevation = elevation,
            iconRes = iconRes,
            hint = hint,
            isError = isError
        )
    }
}
