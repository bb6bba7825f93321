/*
 * Turns a hex color string into a Compose Color using the platform parser, which expects any alpha
 * value to come first.
 */
package app.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import java.util.Locale

@Composable
fun parseColor(color: String): Color {
    if (color.length == 9) {
        // "#RRGGBBAA" is reordered to "#AARRGGBB" for android.graphics.Color
        val backgroundColor = color.take(1) + color.takeLast(2) + color.take(7).takeLast(6)
        return Color(
            android.graphics.Color.parseColor(
                backgroundColor
            )
        )
    }
    if (color.length == 7) return Color(
        android.graphics.Color.parseColor(
            color.substring(0, 7).uppercase(
                Locale.ROOT
            )
        )
    )
    // Any other length goes to the parser unchanged apart from upper-casing.
    return Color(android.graphics.Color.parseColor(color.uppercase(Locale.ROOT)))
}
