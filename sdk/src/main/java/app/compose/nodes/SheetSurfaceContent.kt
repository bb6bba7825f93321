/*
 * Draws the sheet inside KitTheme.ProvideKitTheme with SheetBodyContent as the content, giving a
 * shape rounded 16 dp on the two top corners and square on the two bottom corners.
 */
package app.compose.nodes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import kit.theme.KitTheme
import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet

class SheetSurfaceContent(private val sheet: CardPickerBottomSheet) {
    @Composable
    operator fun invoke() {
        KitTheme.ProvideKitTheme(
            shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
            content = { SheetBodyContent(sheet)() },
        )
    }
}
