/*
 * Renders a full-width line with a title at the left edge and a value pushed to the right edge,
 * both in 12 sp regular text. A KitDotDivider drawn in the value colour follows the line, and
 * everything sits inside 8 dp of vertical padding.
 */
package kit.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object TitleValueComponent {
    // Title on the left, value pushed to the right, divider below.
    @Composable
    fun showTitleValue(title: String, value: String, titleColor: Color, valueColor: Color) {
        // The 8 dp vertical padding falls above the row and below the divider. Horizontal padding
        // is zero, so the line spans the caller's full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Colour is given both directly and inside the style. The direct color parameter
                // takes precedence when specified, so titleColor applies either way.
                Text(
                    text = title,
                    color = titleColor,
                    style = TextStyle(
                        color = titleColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400
                    ),
                )

                // The weighted spacer gets whatever width is left after both texts are measured,
                // so the value ends flush right. With a long title or value the spacer shrinks to
                // zero and the texts sit side by side.
                Spacer(modifier = Modifier.fillMaxWidth().weight(1f))

                Text(
                    text = value,
                    color = valueColor,
                    style = TextStyle(
                        color = valueColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400
                    ),
                )
            }

            // The divider reuses valueColor, so there is no separate divider colour.
            KitDotDivider(valueColor)
        }
    }
}
