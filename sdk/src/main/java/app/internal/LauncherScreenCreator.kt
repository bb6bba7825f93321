/*
 * A Cicerone screen creator that builds a new MainFragment on each call and gives it the launcher
 * input as a Parcelable and the isResume flag.
 */
package app.internal

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import kz.rallemex.storage.androidsdk.TarlanInput
import payment.flow.MainFragment

internal class LauncherScreenCreator(
    private val launcher: TarlanInput,
    private val isResume: Boolean
) : Creator<FragmentFactory, Fragment> {

    override fun create(factory: FragmentFactory): Fragment {
        val fragment = MainFragment()
        fragment.arguments = Bundle().apply {
            // The keys "launcher" and "isResume" must match the keys MainFragment reads from its
            // arguments.
            putParcelable("launcher", launcher)
            putBoolean("isResume", isResume)
        }
        return fragment
    }
}
