/*
 * Callback that calls dismiss on the card picker sheet and does nothing else.
 */
package app.compose.nodes

import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet

class CloseSheetAction(private val sheet: CardPickerBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
    }
}
