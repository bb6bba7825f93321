/*
 * Draws one lazy-list row: a 48 dp, full-width tappable box with the localized add_card_hint label
 * centred and tinted with the sheet's inputLabelColor. Its click handler is DismissSheetAction
 * built for the owning sheet, and the language string only picks which localized label is shown.
 */
package kz.rallemex.storage.androidsdk.sdk.feature

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.nodes.DismissSheetAction
import app.ui.LocalizedStrings
import app.utils.ColorParser

/**
 * Holds the sheet so the click action and the label colour both come from that same sheet and its
 * Launcher.
 */
internal class AddCardItem(
    val sheet: CardPickerBottomSheet,
    val language: String
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Box(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clickable(
                    onClick = DismissSheetAction(sheet)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading sheet.launcher.value forces the lazy Launcher, so this throws if the sheet's
            // arguments lack it.
            Text(
                text = LocalizedStrings.get("add_card_hint", language),
                modifier = Modifier.align(Alignment.Center),
                color = ColorParser.parseColor(sheet.launcher.value.transactionColorRs.inputLabelColor),
                style = TextStyle(
                    color = ColorParser.parseColor(sheet.launcher.value.transactionColorRs.inputLabelColor),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )
            )
        }
    }
}
