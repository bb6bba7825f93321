@file:Suppress("DEPRECATION_ERROR")

package kit.ui

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Ripple theme for the segment button.
 *
 * - defaultColor: the color passed to the constructor
 * - rippleAlpha: dragged=0.3, focused=0, hovered=0, pressed=0.3
 */
class KitSegmentButtonRipple(val color: Color) : RippleTheme {

    /**
     * Returns the constructor color unchanged.
     */
    @Composable
    override fun defaultColor(): Color = color

    /**
     * Argument order is dragged, focused, hovered, pressed, so only drag and press show a
     * ripple. A new RippleAlpha is built on every call.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.3F, 0.0F, 0.0F, 0.3F)
}
