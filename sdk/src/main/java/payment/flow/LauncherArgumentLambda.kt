/*
 * Reads the TarlanInput parcelable stored under "launcher" in the fragment's arguments on each
 * invocation.
 */
package payment.flow

import kz.rallemex.storage.androidsdk.TarlanInput

/**
 * LauncherArgumentLambda class.
 */
class LauncherArgumentLambda(private val fragment: MainFragment) : () -> TarlanInput {

    /**
     * Get options for SDK.
     */
    override operator fun invoke(): TarlanInput {
        // Throws if the arguments bundle or the launcher entry is missing.
        return fragment.requireArguments().getParcelable<TarlanInput>("launcher")!!
    }
}
