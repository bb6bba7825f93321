/*
 * Renders a full-width 48dp filled button with states chosen by enabled and loading. When enabled
 * it is filled with the caller's brush, and when disabled with fixed greys. Loading swaps the
 * label for a small spinner. The modifier is assembled first through let blocks that pick the fill
 * and whether a click is attached, then a centered Box shows the label or the spinner.
 */
@file:Suppress("DEPRECATION_ERROR")

package kit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun KitGradientButton(
  title: String,
  brush: Brush,
  contentColor: Color,
  rippleColor: Color,
  enabled: Boolean,
  loading: Boolean,
  onClick: () -> Unit
) {
  val modifier =
    Modifier
      .fillMaxWidth()
      .height(48.dp)
      .let {
        // Both branches use the same 6dp rounded shape, so toggling enabled changes only the fill.
        if (enabled) {
          it.background(
            brush = brush,
            shape = RoundedCornerShape(6.dp)
          )
        } else {
          it.background(
            color = Color(0xffd9d9d9),
            shape = RoundedCornerShape(6.dp)
          )
        }
      }
      .let {
        // Clicks are attached only when enabled and not loading, so a loading button keeps its
        // enabled fill but ignores taps. Because remember sits inside this branch, the interaction
        // source is discarded whenever the button stops being clickable and a new one is created
        // when it becomes clickable again.
        if (enabled && !loading) {
          it.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = rememberRipple(
              bounded = true,
              color = rippleColor
            ),
            onClick = onClick
          )
        } else {
          it
        }
      }

  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
  ) {
    // The label is uppercased before display, for example "Pay now" becomes "PAY NOW". Its color
    // switches to grey when disabled.
    if (!loading) {
      Text(
        title.uppercase(),
        modifier = Modifier.align(alignment = Alignment.Center),
        style = TextStyle(
          color = if (enabled) contentColor else Color(0xff838383),
          fontSize = 14.sp,
          fontWeight = FontWeight.Bold
        )
      )
    } else {
      // The size is applied before the padding, so the 4dp padding sits inside the 24dp box and
      // the ring draws in 16dp. The spinner uses contentColor even when the button is disabled.
      CircularProgressIndicator(
        Modifier
          .align(alignment = Alignment.Center)
          .size(24f.dp)
          .padding(4f.dp),
        contentColor,
        strokeWidth = 2f.dp
      )
    }
  }
}
