/*
 * Draws a horizontal segmented control: KitSegmentControl puts KitSegment inside a full-width box
 * and passes its arguments through under new names, and KitSegment lays out one SegmentButton per
 * KitSegmentItem in a fixed-height rounded row. Selection is not stored here. The caller supplies
 * the selected index and receives taps through the callback, so the highlighted segment changes
 * only after the caller updates that index and the control recomposes.
 */
@file:Suppress("DEPRECATION_ERROR")

package kit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun KitSegmentControl(
    modifier: Modifier = Modifier,
    selectedBrush: Brush,
    selectedContentColor: Color,
    rippleColor: Color,
    unselectedContentColor: Color,
    selectedBackground: Color,
    backgroundColor: Color,
    selectedIndex: Int,
    onPageChanged: (Int) -> Unit,
    itemsTitle: List<KitSegmentItem>
) {
    // The caller's modifier is chained after fillMaxWidth and wrapContentHeight, so it acts on a
    // box that already fills the width and wraps its height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        KitSegment(
            selectedItem = selectedIndex,
            onSelect = onPageChanged,
            selectedBrush = selectedBrush,
            selectedContentColor = selectedContentColor,
            unselectedContentColor = unselectedContentColor,
            selectedBackground = selectedBackground,
            backgroundColor = backgroundColor,
            rippleColor = rippleColor,
            items = itemsTitle,
        )
    }
}

@Composable
fun KitSegment(
    selectedItem: Int,
    onSelect: (Int) -> Unit,
    selectedBrush: Brush,
    selectedContentColor: Color,
    unselectedContentColor: Color,
    selectedBackground: Color,
    backgroundColor: Color,
    rippleColor: Color,
    items: List<KitSegmentItem>,
) {
    // The background is drawn before the 1.dp padding, so a 1.dp rim of backgroundColor stays
    // around the buttons, and that padding sits inside the 36.dp height, which leaves 34.dp for
    // the buttons.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(5.dp))
            .height(36.dp)
            .padding(1.dp),
       horizontalArrangement =  Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each item gets a ripple theme built from rippleColor, while selectedBackground is passed
        // to SegmentButton separately. Each button is called in the row scope, so it can use row
        // modifiers.
        items.forEachIndexed { index, item ->
            CompositionLocalProvider(LocalRippleTheme provides KitSegmentButtonRipple(rippleColor)) {
                // backgroundColor is passed as the unselected background as well, so it is the
                // same colour as the row behind the buttons.
                SegmentButton(
                    index = index,
                    selectedIndex = selectedItem,
                    selectedBackground = selectedBackground,
                    unselectedBackground = backgroundColor,
                    onSelect =  onSelect,
                    item = item,
                    selectedContentColor = selectedContentColor,
                    unselectedContentColor = unselectedContentColor,
                    brush = selectedBrush,
                )

            }
        }

    }
}
