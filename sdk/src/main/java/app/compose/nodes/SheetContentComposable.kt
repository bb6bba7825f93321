package app.compose.nodes

import androidx.compose.runtime.Composable
import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet

/**
 * Renders CardPickerBottomSheet.ViewContent for this sheet with no extra wrapper.
 */
class SheetContentComposable(private val sheet: CardPickerBottomSheet) {
    @Composable
    operator fun invoke() {
        sheet.ViewContent()
    }
}
