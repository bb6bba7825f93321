package kit.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.internal.LocaleUtils

/**
 * Closes the menu, applies the Kazakh "kk" locale, then reports "kk" to onSelected.
 */
class SelectKazakhAction(
    val menuState: MutableState<Boolean>,
    val context: Context,
    val onSelected: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val kz = "kk"
        menuState.value = false
        LocaleUtils.setLocale(context, kz)
        onSelected.invoke(kz)
    }
}
