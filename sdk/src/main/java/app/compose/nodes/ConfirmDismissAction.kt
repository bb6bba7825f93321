package app.compose.nodes

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet

class ConfirmDismissAction(private val sheet: CardPickerBottomSheet) : () -> Unit {
    override fun invoke() {
        // Calls onDismiss first, then dismisses the sheet fragment itself.
        sheet.onDismiss.invoke()
        (sheet as BottomSheetDialogFragment).dismiss()
    }
}
