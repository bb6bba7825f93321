package kit.theme

import androidx.compose.ui.graphics.Color

/**
 * Color palette of twelve color slots used by the kit. The status screen reads positive,
 * attention and negative.
 */
data class KitColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val disabled: Color,
    val primaryInverted: Color,
    val secondaryInverted: Color,
    val tertiaryInverted: Color,
    val accent: Color,
    val link: Color,
    val positive: Color,
    val attention: Color,
    val negative: Color,
)
