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
        val arg = fragment.requireArguments().getParcelable<TarlanInput>("launcher")
        // Throws if the arguments lack a TarlanInput under "launcher" instead of returning null.
        return arg!!
    }
}
