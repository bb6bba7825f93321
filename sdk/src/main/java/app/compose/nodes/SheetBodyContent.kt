/*
 * Draws the sheet's ViewContent; SheetSurfaceContent uses it as the body inside the kit theme.
 */
package app.compose.nodes

import androidx.compose.runtime.Composable
import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet

class SheetBodyContent(private val sheet: CardPickerBottomSheet) {
    @Composable
    operator fun invoke() {
        sheet.ViewContent()
    }
}
