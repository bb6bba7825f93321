/*
 * Closes the menu by clearing menuState, hands "EN" to LocaleUtils.setLocale, then reports "EN" to
 * onSelected, in that order.
 */
package kit.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.internal.LocaleUtils

class SelectEnglishAction(
    val menuState: MutableState<Boolean>,
    val context: Context,
    val onSelected: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val en = "EN"
        menuState.value = false
        LocaleUtils.setLocale(context, en)
        onSelected.invoke(en)
    }
}
