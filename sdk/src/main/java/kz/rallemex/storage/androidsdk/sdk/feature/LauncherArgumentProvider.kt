package kz.rallemex.storage.androidsdk.sdk.feature

import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet.Launcher

/**
 * Reads the launcher passed in the sheet's arguments.
 */
class LauncherArgumentProvider(
    private val sheet: CardPickerBottomSheet
) : () -> Launcher {

    /**
     * Throws if the sheet has no arguments or no "launcher" entry, so the sheet must be created
     * with it.
     */
    override operator fun invoke(): Launcher {
        return sheet.requireArguments().getParcelable<Launcher>("launcher")!!
    }
}
