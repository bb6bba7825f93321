/*
 * Three fixed menu items in RU, KZ, EN order, drawn in the given content color. Each item's click
 * action is built from the same menuState, context and callback, so the items differ only in which
 * action class handles the click.
 */
package kit.ui

import android.content.Context
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * The items of the language menu; each closes the menu, saves its locale and reports it.
 */
@Composable
internal fun LanguageMenuContent(
    menuState: MutableState<Boolean>,
    context: Context,
    onLanguageChanged: (String) -> Unit,
    contentColor: Color
) {
    DropdownMenuItem(onClick = SelectRussianAction(menuState, context, onLanguageChanged)) {
        Text("RU", color = contentColor)
    }
    DropdownMenuItem(onClick = SelectKazakhAction(menuState, context, onLanguageChanged)) {
        Text("KZ", color = contentColor)
    }
    DropdownMenuItem(onClick = SelectEnglishAction(menuState, context, onLanguageChanged)) {
        Text("EN", color = contentColor)
    }
}
