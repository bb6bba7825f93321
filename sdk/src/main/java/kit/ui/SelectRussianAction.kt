/*
 * Used as a () -> Unit handler: it clears menuState to close the menu, passes "RU" to
 * LocaleUtils.setLocale, then gives "RU" to onSelected.
 */
package kit.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.internal.LocaleUtils

class SelectRussianAction(
    val menuState: MutableState<Boolean>,
    val context: Context,
    val onSelected: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val ru = "RU"
        menuState.value = false
        LocaleUtils.setLocale(context, ru)
        onSelected.invoke(ru)
    }
}
