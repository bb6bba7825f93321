/*
 * Slot layout that stacks a text field and a trailing icon in a transparent full-width box. The
 * field gets a fixed 12/8.dp padding and is placed at the start or the centre depending on
 * textAlign. The icon is pinned to the end edge. Callers build it with the alignment, icon padding
 * and icon, then invoke it with the field content.
 */
package kit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class KitTextFieldLayout(
    private val textAlign: TextAlign,
    private val paddingValues: PaddingValues,
    private val trailingIcon: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(textField: @Composable () -> Unit) {
        Box(modifier = Modifier.background(Color.Transparent).fillMaxWidth()) {
            Box(
                modifier = Modifier
                 .align(if (textAlign == TextAlign.Start) Alignment.CenterStart else Alignment.Center)
                 .then(
                     Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                 )
                ) {
                textField()
            }

            // Declared after the field, so the icon draws on top of it at the end edge. Its padding
            // comes from paddingValues rather than the fixed 12/8.dp.
            Box(modifier = Modifier.padding(paddingValues).align(Alignment.CenterEnd)) {
                trailingIcon()
            }
        }
    }
}
