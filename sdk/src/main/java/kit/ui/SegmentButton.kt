/*
 * Draws one equal-width tab of a segmented control inside a Row, choosing its background, text
 * style and icon tint by comparing its own index with selectedIndex. Taps report the index through
 * onSelect. Several calls in the same RowScope split the width evenly through weight(1f).
 */
package kit.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SegmentButton(
    index: Int,
    selectedIndex: Int,
    selectedBackground: Color,
    unselectedBackground: Color,
    onSelect: (selectedTab: Int) -> Unit,
    item: KitSegmentItem,
    selectedContentColor: Color,
    unselectedContentColor: Color,
    brush: Brush
    ) {
    // A segment counts as selected only when the two indices are equal; for example, index 2 with
    // selectedIndex 2 gets selectedBackground, and any other index gets unselectedBackground.
    val backgroundColor = if(selectedIndex == index) selectedBackground else unselectedBackground
    // The selected title is painted with the brush and has no flat color, while unselected titles
    // use unselectedContentColor; size and weight stay the same, so switching tabs doesn't shift
    // the layout.
    val textStyle =  if(selectedIndex == index) TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        brush = brush) else TextStyle (
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            color = unselectedContentColor)

    // The selected segment is disabled, so tapping it again never calls onSelect. The disabled
    // colors repeat the enabled ones so it isn't greyed out, and the transparent content colors
    // don't affect the Icon or Text because they set their own tint and style.
    Button(onClick = {
        onSelect(index)
    },
        modifier = Modifier
            .fillMaxSize()
            .weight(1f),
        enabled = index != selectedIndex,
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = Color.Transparent,
            disabledBackgroundColor = backgroundColor,
            disabledContentColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        // The icon and title sit side by side, each centred vertically on its own.
        Row(modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {

            Icon(painter = item.icon,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(24.dp),
                tint = if(selectedIndex != index) unselectedContentColor else selectedContentColor)
            Text(
                text = item.title,
                modifier = Modifier.align(Alignment.CenterVertically),
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }

    }
}
