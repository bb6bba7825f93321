/*
 * Ripple theme that tints every ripple with the palette's primary color.
 */
@file:Suppress("DEPRECATION_ERROR")

package kit.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable

class KitRippleTheme(private val colors: KitColors) : RippleTheme {

    @Composable
    override fun defaultColor() = colors.primary

    /**
     * Dragged and pressed states show 0.3 alpha, while focused and hovered states show no ripple.
     */
    @Composable
    override fun rippleAlpha() = RippleAlpha(0.30f, 0f, 0f, 0.3f)
}
