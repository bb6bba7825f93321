/*
 * Draws a dashed horizontal rule along the top edge of a full-width canvas that is 1dp tall.
 */
package kit.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp

@Composable
internal fun KitDotDivider(borderColor: Color) {
  Canvas(
    modifier = Modifier
      .fillMaxWidth()
      .height(1f.dp)
  ) {
    // The dash intervals are in pixels, not dp: 10px drawn then 10px skipped, so dash length on
    // screen changes with display density.
    drawLine(
      start = Offset(x = 0f, y = 0f),
      end = Offset(x = size.width, y = 0f),
      color = borderColor,
      pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(10f, 10f), phase = 0f)
    )
  }
}
