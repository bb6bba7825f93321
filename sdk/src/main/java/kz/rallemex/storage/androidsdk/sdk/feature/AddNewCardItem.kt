/*
 * Draws a 48dp-high, full-width clickable row in a lazy list, with a localized label centred on a
 * 20% black background. The label text comes from the "add_new_card" key in the locale given at
 * construction. The label colour is read from the sheet's launcher on every composition.
 */
package kz.rallemex.storage.androidsdk.sdk.feature

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.nodes.ConfirmDismissAction
import app.ui.LocalizedStrings
import app.utils.ColorParser

/**
 * "Add new card" row of the card list.
 */
class AddNewCardItem(
    private val sheet: CardPickerBottomSheet,
    private val locale: String
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The click target covers the whole 48dp by full-width box. A new ConfirmDismissAction is
        // built from the sheet on each recomposition, whereas DeleteIconButton remembers its
        // action.
        Box(modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .clickable(onClick = ConfirmDismissAction(sheet))
            .background(Color.Black.copy(alpha = 0.2f))
        ) {
            // The same inputLabelColor string is parsed twice, once for the color argument and
            // once for the TextStyle. Material Text uses the explicit color argument whenever it
            // is specified, so the style's colour only matters if that argument is removed.
            Text(
                LocalizedStrings.get("add_new_card", locale), modifier = Modifier.align(
                    Alignment.Center
                ), color = ColorParser.parseColor(
                    this@AddNewCardItem.sheet.launcher.value.transactionColorRs.inputLabelColor
                ), style = TextStyle(
                    color = ColorParser.parseColor(
                        this@AddNewCardItem.sheet.launcher.value.transactionColorRs.inputLabelColor
                    ),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )
            )
        }
    }
}
