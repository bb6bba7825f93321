/*
 * Builds linear gradient brushes for the form background, the text and the input fields. Each
 * brush uses a main and a secondary hex string from TransactionColorRs, parsed by
 * ColorParser.parseColor, as its two stops in that order. The functions are composable because
 * parseColor is.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import app.utils.ColorParser.parseColor
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs

object GradientBrushes {
    @Composable
    fun formGradient(colors: TransactionColorRs): Brush {
        return Brush.linearGradient(
            colors = listOf(
                parseColor(colors.mainFormColor),
                parseColor(colors.secondaryFormColor),
            )
        )
    }

    @Composable
    fun textGradient(colors: TransactionColorRs): Brush {
        return Brush.linearGradient(
            colors = listOf(
                parseColor(colors.mainTextColor),
                parseColor(colors.secondaryTextColor),
            )
        )
    }

    @Composable
    fun inputGradient(colors: TransactionColorRs): Brush {
        return Brush.linearGradient(
            colors = listOf(
                parseColor(colors.mainInputColor),
                parseColor(colors.secondaryInputColor),
            )
        )
    }
}
