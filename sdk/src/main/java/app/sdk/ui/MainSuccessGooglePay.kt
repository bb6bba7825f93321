/*
 * Draws a full-width, 40dp-high black payment button with 6dp rounded corners that runs the
 * supplied handler on tap. Its content is a 24dp logo image and a 24dp-high white title graphic,
 * 8dp apart and centred between two equal-weight spacers. Neither graphic has a content
 * description.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.sdk.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kz.rallemex.storage.androidsdk.R

/**
 * Кнопка оплаты GooglePay
 * @param onGooglePayClick хендлер
 */
@Composable
fun GooglePayButton(
    onGooglePayClick: () -> Unit,
) {
    // The whole 40dp row is the click target; a white ripple over the black background shows the
    // press.
    Row(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .background(Color.Black, shape = RoundedCornerShape(6.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(color = Color.White),
                onClick = onGooglePayClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This spacer and the trailing one take equal weight, so they split the free width evenly.
        // That centres the logo and title even though the row uses Arrangement.Start.
        Spacer(Modifier.fillMaxWidth().weight(1f))
        Image(
            painter = painterResource(id = R.drawable.ic_google_pay),
            contentDescription = null,
            modifier = Modifier.size(size = 24.dp),
        )
        // Fixed 8dp gap between the logo and the title.
        Spacer(Modifier.width(width = 8.dp))
        // The title is drawn with Icon, so it takes the white tint. The logo above is drawn with
        // Image and keeps its own colours.
        Icon(
            painter = painterResource(id = R.drawable.ic_google_pay_title),
            contentDescription = null,
            modifier = Modifier.height(24.dp),
            tint = Color.White,
        )
        Spacer(Modifier.fillMaxWidth().weight(1f))
    }
}
