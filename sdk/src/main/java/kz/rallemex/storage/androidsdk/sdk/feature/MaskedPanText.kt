/*
 * Turns the card's masked PAN into display form and draws it in the launcher's input label colour
 * at 14sp regular weight. It is composed as the content of an AnimatedVisibility block.
 */
package kz.rallemex.storage.androidsdk.sdk.feature

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs.CardDto
import kz.rallemex.storage.androidsdk.sdk.feature.CardPickerBottomSheet.Launcher
import app.utils.ColorParser

/**
 * Masked PAN text: replaces X with * and dashes with spaces.
 */
class MaskedPanText(
    private val card: CardDto,
    private val launcher: Launcher
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // String.replace is case-sensitive by default, so only uppercase X becomes an asterisk.
        // For example, "1234-XXXX-XXXX-5678" becomes "1234 **** **** 5678".
        val displayMaskedPan = card.maskedPan
            .replace("X", "*")
            .replace("-", " ")

        // The string is recomputed on every recomposition. The explicit color argument takes
        // precedence over the copy of the colour inside the style.
        Text(
            displayMaskedPan,
            color = ColorParser.parseColor(launcher.transactionColorRs.inputLabelColor),
            style = TextStyle(
                color = ColorParser.parseColor(launcher.transactionColorRs.inputLabelColor),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )
        )

    }
}
