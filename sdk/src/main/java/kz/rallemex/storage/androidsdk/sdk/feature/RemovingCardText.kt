/*
 * Shows the localized "removing_card" string in the launcher's input label colour at 14sp regular
 * weight. Locale and launcher are fixed at construction, so showing a different language or colour
 * needs a new instance.
 */
package kz.rallemex.storage.androidsdk.sdk.feature

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet.Launcher
import app.ui.LocalizedStrings
import app.utils.ColorParser

/**
 * Shown during card removal.
 */
class RemovingCardText(
    private val locale: String,
    private val launcher: Launcher
) {

    /**
     * As an AnimatedVisibilityScope extension, this only composes inside an AnimatedVisibility
     * content lambda. The colour string is parsed twice, and the explicit color argument overrides
     * the style's copy.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Removing card text
        Text(
            LocalizedStrings.get("removing_card", locale),
            color = ColorParser.parseColor(launcher.transactionColorRs.inputLabelColor),
            style = TextStyle(
                color = ColorParser.parseColor(launcher.transactionColorRs.inputLabelColor),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )
        )

    }
}
