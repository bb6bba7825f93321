/*
 * Draws a tappable language label: the title in upper case, then a dropdown arrow, both tinted
 * with contentColor and centered in a Row. A tap runs onClick and shows a bounded ripple in
 * rippleColor. The button keeps no open or closed state, so the caller owns it, as
 * LanguageDropDown does with its menu flag.
 */
@file:Suppress("DEPRECATION_ERROR")

package kit.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object LanguageButton {
    @Composable
    fun Content(
        modifier: Modifier,
        title: String,
        contentColor: Color,
        rippleColor: Color,
        onClick: () -> Unit
    ) {
        // Remembered so one interaction source lasts across recompositions, and press state is not
        // lost partway through a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Clickable comes before the caller's modifier, so padding or size passed in lies inside
        // the touch target, and the bounded ripple tinted with rippleColor fills it.
        val buttonModifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(
                    bounded = true,
                    color = rippleColor
                ),
                onClick = onClick
            ).then(modifier)

        Row(
            verticalAlignment = Alignment.Top,
            modifier = buttonModifier
        ) {
            // Kotlin's uppercase() ignores the device locale, so "kk" always shows as "KK". If the
            // direct color argument and the style's color ever differ, the direct argument wins.
            Text(
                text = title.uppercase(),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = contentColor,
                style = TextStyle(
                    color = contentColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )
            )

            // The Row aligns to Top, but each child overrides that with CenterVertically, so the
            // text and the 24dp arrow share one center line.
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(24.dp),
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "",
                tint = contentColor
            )
        }
    }
}
