package app.compose.nodes

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet

/**
 * Same as DismissSheetAction: dismisses the fragment without calling onDismiss.
 */
class CloseSheetAction(private val sheet: CardPickerBottomSheet) : () -> Unit {
    override fun invoke() {
        (sheet as BottomSheetDialogFragment).dismiss()
    }
}
