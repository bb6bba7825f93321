/*
 * Immutable title and icon pair describing one segment of KitSegment.
 */
package kit.ui

import androidx.compose.ui.graphics.painter.Painter

data class KitSegmentItem(val title: String, val icon: Painter)
