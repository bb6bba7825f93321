/*
 * Draws a horizontally centred row of four 48 dp logo images separated by 8 dp gaps, with 16 dp of
 * vertical space above and below the row.
 */
package kit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import kz.rallemex.storage.androidsdk.R

object KitCompanyLogo {
    /**
     * Declared as a ColumnScope extension, so it can only be called inside a Column, which
     * supplies the align modifier used on the row.
     */
    @Composable
    fun ColumnScope.Content() {
        Spacer(modifier = Modifier.height(16.dp))

        // The row is as wide as its content, 4 × 48 dp plus 3 × 8 dp = 216 dp, and align centres
        // that width within the column.
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // All four images use the same fixed 48 dp size, so their order in this block is the
            // left-to-right order on screen.
            Image(
                painterResource(id = R.drawable.ic_master_card),
                contentDescription = "",
                modifier = Modifier.size(48.dp),
            )

            Spacer(modifier = Modifier.width(8.dp))

            Image(
                painterResource(id = R.drawable.ic_tarlan),
                contentDescription = "",
                modifier = Modifier.size(48.dp),
            )

            Spacer(modifier = Modifier.width(8.dp))

            Image(
                painterResource(id = R.drawable.ic_visa),
                contentDescription = "",
                modifier = Modifier.size(48.dp),
            )

            // Spacers sit only between images, with none after the last, so no trailing gap shifts
            // the centred row.
            Spacer(modifier = Modifier.width(8.dp))

            Image(
                painterResource(id = R.drawable.ic_pci_dss),
                contentDescription = "",
                modifier = Modifier.size(48.dp),
            )
        }

        // Matches the top spacer, so the row has 16 dp of space on both sides.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
