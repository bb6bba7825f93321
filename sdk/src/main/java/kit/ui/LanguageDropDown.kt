/*
 * Pairs a LanguageButton with a DropdownMenu in a Column, linked only by a remembered Boolean: the
 * button's click sets it true, and dismissing sets it false. The same state object goes to
 * LanguageMenuContent, along with the context and onLanguageChanged.
 */
package kit.ui

import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

object LanguageDropDown {
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        onLanguageChanged: (String) -> Unit,
        currentLanguage: String,
        color: Color
    ) {
        // Starts false, so the menu is closed on first show.
        val menuState = remember { mutableStateOf(false) }
        // One fixed tint for the button and the menu items; the color parameter only tints the
        // button's ripple.
        val contentColor = Color(0xFFB0B0B0)
        val context = LocalContext.current

        Column(modifier) {
            LanguageButton.Content(
                modifier = Modifier,
                title = currentLanguage,
                contentColor = contentColor,
                rippleColor = color,
                onClick = {
                    menuState.value = true
                }
            )

            // focusable = true lets the popup take back presses and outside taps, which arrive as
            // onDismissRequest and close the menu.
            DropdownMenu(
                expanded = menuState.value,
                onDismissRequest = { menuState.value = false },
                offset = DpOffset(0.dp, 0.dp),
                properties = PopupProperties(focusable = true),
                content = {
                    LanguageMenuContent(
                        menuState = menuState,
                        context = context,
                        onLanguageChanged = onLanguageChanged,
                        contentColor = contentColor
                    )
                }
            )
        }
    }
}
