/*
 * A controlled text field: the caller owns value and gets each edit through onValueChange, and the
 * field shows only what is passed back. The outer Column pads the whole control, and the rounded
 * Box paints the background brush and an error outline. KitTextFieldLayout places the
 * BasicTextField next to the trailing content, and an optional error line follows below. Focus
 * events go to FocusBringIntoView together with a remembered scope and requester.
 */
package kit.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One-line input of the kit on a gradient background: the label sits inside the field, the error
 * text under it, and the trailing content (an icon) at its end. A focused field scrolls into view.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun KitTextField(
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit = NoOpTextFieldListener,
    label: String = "",
    errorText: String = "",
    isError: Boolean = false,
    readOnly: Boolean = false,
    textColor: Color,
    labelColor: Color,
    backgroundBrush: Brush,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textAlign: TextAlign = TextAlign.Start,
    horizontalPadding: Dp = 12.dp,
    verticalPadding: Dp = 4.dp,
    trailingIcon: @Composable () -> Unit = KitTextFieldPreview.emptyContent,
) {
    // This scope is tied to the composition and handed to the focus handler, so work launched in
    // it is cancelled when the field leaves the composition.
    val scope = rememberCoroutineScope()
    // Kept across recompositions; the same instance is attached to the text field and given to the
    // focus handler, which links the two.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // The caller's modifier is applied outside the padding, so with the defaults the control is
    // inset 12.dp on each side and 4.dp above and below, error line included.
    Column(modifier = modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding)) {
        val shape = RoundedCornerShape(6.dp)
        // Background and border share the shape, so the red 1.dp outline follows the 6.dp corners;
        // without an error the border is transparent.
        Box(
            Modifier
                .fillMaxWidth()
                .background(backgroundBrush, shape)
                .border(1.dp, if (isError) Color.Red else Color.Transparent, shape)
        ) {
        KitTextFieldLayout(textAlign, PaddingValues(end = 8.dp), trailingIcon).invoke {
            // With readOnly the field can still take focus but ignores typing. singleLine keeps
            // input on one line, and the cursor uses the text color.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = textFieldModifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .onFocusEvent(FocusBringIntoView(scope, bringIntoViewRequester)),
                readOnly = readOnly,
                textStyle = TextStyle(color = textColor, fontSize = 16.sp, textAlign = textAlign),
                keyboardOptions = keyboardOptions,
                visualTransformation = visualTransformation,
                singleLine = true,
                cursorBrush = SolidColor(textColor),
                // The label is part of the field, so it names the field for accessibility too.
                decorationBox = { innerTextField ->
                    Column {
                        if (label.isNotEmpty()) Text(label, color = labelColor, fontSize = 10.sp)
                        // The decoration box must call innerTextField exactly once. The label is
                        // drawn above it only when non-empty, so the default empty label adds no
                        // row.
                        innerTextField()
                    }
                },
            )
        }
        }
        // isError alone only turns the outline red; the message line also needs a non-empty
        // errorText.
        if (isError && errorText.isNotEmpty()) {
            Text(errorText, modifier = Modifier.padding(horizontal = 4.dp), color = Color.Red, fontSize = 10.sp)
        }
    }
}
