/*
 * Returns the TarlanInput that TarlanActivity was started with, taken from the "launcher" intent
 * extra. It throws if that extra is missing.
 */
package app.internal

import kz.rallemex.storage.androidsdk.TarlanInput
import kz.rallemex.storage.androidsdk.sdk.TarlanActivity

internal class LauncherInputProvider(
    private val activity: TarlanActivity
) : () -> TarlanInput {

    override fun invoke(): TarlanInput {
        return activity.intent.getParcelableExtra("launcher")!!
    }
}
