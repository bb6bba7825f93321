/*
 * Runs the sheet's onDismiss callback first, then calls dismiss on the sheet, in that order.
 */
package app.compose.nodes

import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet

class ConfirmDismissAction(private val sheet: CardPickerBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.onDismiss.invoke()
        sheet.dismiss()
    }
}
