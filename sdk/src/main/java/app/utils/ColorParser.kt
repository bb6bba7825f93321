/*
 * Turns hex color strings into Compose Colors. It accepts #RRGGBBAA with a trailing alpha byte, as
 * well as the forms android.graphics.Color.parseColor accepts directly.
 */
package app.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.ColorUtils

object ColorParser {
    @Composable
    fun parseColor(color: String): Color {
        return if (color.length == 9) {
            // ColorsHexString includes alpha value
            val alpha = color.substring(7, 9).toInt(16)
            val justColor = color.substring(0, 7)
            val parsedColor = android.graphics.Color.parseColor(justColor)
            Color(ColorUtils.setAlphaComponent(parsedColor, alpha))
        } else if (color.length == 7) {
            // ColorsHexString does not include alpha value
            Color(android.graphics.Color.parseColor(color.substring(0, 7).uppercase()))
        } else {
            Color(android.graphics.Color.parseColor(color.uppercase()))
        }
    }
}
