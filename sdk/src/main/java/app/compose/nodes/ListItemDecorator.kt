/*
 * Draws a small white rounded bar, which CardListContent places as the first fixed row of the card
 * picker list, ahead of the two add-card rows.
 */
package app.compose.nodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Holds no state, so every call draws the same bar.
 */
object ListItemDecorator {
    /**
     * Must be called from composition, as the lazy list's item block does.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Padding precedes height, so the white 32×4dp bar takes 20dp of height in total (8 + 4 +
        // 8).
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .height(4.dp)
                .width(32.dp)
                .background(Color.White, RoundedCornerShape(3.dp))
        )
    }
}
