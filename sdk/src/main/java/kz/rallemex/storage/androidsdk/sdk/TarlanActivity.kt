/*
 * Hosts the fragment screens of one launch, driven by Cicerone navigation. onCreate reads the
 * launch input, sets the debug flag and picks a supported language. On first creation only, it
 * applies that language and opens the launcher screen as the root. The navigator is attached while
 * fragments are resumed and detached on pause, using the one Cicerone instance shared across
 * activity instances.
 */
package kz.rallemex.storage.androidsdk.sdk

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.internal.ApiConfig
import app.internal.LauncherInputProvider
import app.internal.LauncherScreenCreator
import app.internal.LocaleUtils
import app.internal.RouterProvider
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.util.Locale
import kz.rallemex.storage.androidsdk.R

class TarlanActivity : AppCompatActivity() {

    private val navigator = AppNavigator(this, R.id.fragment_container)
    private val lazyInput = lazy(LauncherInputProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        ApiConfig.isDebug = lazyInput.value.isDebug
        val code = lazyInput.value.localeCode?.lowercase()
        // "kz" is accepted as an alias for Kazakh; anything unknown falls back to Russian
        val localeCode = when (code) {
            // Input is lowercased first, so "EN" gives "en", "KZ" gives "kk", and null or "de"
            // gives "ru".
            Locale.ENGLISH.language.lowercase() -> Locale.ENGLISH.language
            Locale("kk").language.lowercase() -> Locale("kk").language
            "kz" -> Locale("kk").language
            else -> Locale("ru").language
        }
        // A recreated activity keeps the language the user chose and the screens its fragment
        // manager restores.
        if (savedInstanceState == null) {
            LocaleUtils.setLocale(this.baseContext, localeCode)
            RouterProvider.getRouter().newRootScreen(
                FragmentScreen(
                    fragmentCreator = LauncherScreenCreator(
                        launcher = lazyInput.value,
                        false,
                    )
                )
            )
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Cicerone buffers router commands while no navigator is set, so the newRootScreen call
        // from onCreate runs here.
        cicerone.getNavigatorHolder().setNavigator(navigator)
    }

    override fun onPause() {
        // Detached before super.onPause so no fragment transaction runs while paused.
        cicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    /**
     * One Cicerone for the whole process, shared by every instance of this activity.
     */
    companion object {
        @JvmField
        val cicerone = Cicerone.create()
    }
}
