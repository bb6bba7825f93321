package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import app.utils.ColorParser.parseColor
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs

object GradientBrushes {
    /**
     * Each brush fades from the main to the secondary color. Default offsets run it diagonally
     * from top-left to bottom-right across the drawn area.
     */
    @Composable
    fun TransactionColorRs.formGradient(): Brush {
        return Brush.linearGradient(
            colors = listOf(
                parseColor(this@formGradient.mainFormColor),
                parseColor(this@formGradient.secondaryFormColor),
            )
        )
    }

    @Composable
    fun TransactionColorRs.textGradient(): Brush {
        return Brush.linearGradient(
            colors = listOf(
                parseColor(this@textGradient.mainTextColor),
                parseColor(this@textGradient.secondaryTextColor),
            )
        )
    }

    @Composable
    fun TransactionColorRs.inputGradient(): Brush {
        return Brush.linearGradient(
            colors = listOf(
                parseColor(this@inputGradient.mainInputColor),
                parseColor(this@inputGradient.secondaryInputColor),
            )
        )
    }
}
