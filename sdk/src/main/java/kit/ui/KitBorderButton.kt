/*
 * Draws one outlined button. A single modifier chain fixes the size, strokes a 1dp rounded border
 * with the caller's brush and wires the click with a bounded ripple. A Box then centers a bold
 * label whose glyphs are filled with that same brush. The file-level suppression lets calls
 * flagged as error-level deprecations compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package kit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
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

/**
 * Outlined full-width button, 48dp tall. The title is painted with the same brush as the border,
 * and rippleColor tints the ripple.
 */
@Composable
internal fun KitBorderButton(
  title: String,
  brush: Brush,
  rippleColor: Color,
  onClick: () -> Unit
) {
  // Height is fixed at 48dp, and fillMaxWidth then takes the full incoming width. The interaction
  // source is remembered so that press state survives recomposition rather than being replaced on
  // every pass.
  val modifier =
    Modifier
      .height(48.dp)
      .fillMaxWidth()
      .background(Color.Transparent)
      .border(
        width = 1.dp,
        brush = brush,
        shape = RoundedCornerShape(6.dp)
      )
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = rememberRipple(
          bounded = true,
          color = rippleColor
        ),
        onClick = onClick
      )

  // The Box's contentAlignment and the Text's own align both center the single label, so the text
  // stays centered in both axes.
  Box(modifier, contentAlignment = Alignment.Center) {
    // The style sets a brush and no color, so the label is painted with the same brush as the
    // border.
    Text(
      title,
      modifier = Modifier.align(alignment = Alignment.Center),
      style = TextStyle(
        brush = brush,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
      )
    )
  }
}
