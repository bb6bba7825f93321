/*
 * Calls dismiss on the card picker sheet; its body matches CloseSheetAction's.
 */
package app.compose.nodes

import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet

class DismissSheetAction(private val sheet: CardPickerBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
    }
}
