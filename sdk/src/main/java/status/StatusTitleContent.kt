/*
 * Draws one centered line of text inside a caller's Column, choosing its wording and color from
 * the response's status code and transaction type. The class holds one TransactionStatusRs, and
 * invoking it with a ColumnScope emits a single Text. Success shows the card-link message in the
 * positive color for card links, or else the store name in gray. Fail shows the failure message in
 * the attention color. Refund and any other code show the failure message in the negative color,
 * except a refunded card link, which reuses the card-link success message. Every localized string
 * is looked up with the locale of the current context.
 */
package status

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import app.internal.LocaleUtils
import app.ui.LocalizedStrings
import kit.theme.KitTheme

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs

/**
 * Holds the response for the lifetime of the instance, so showing a different status needs a new
 * instance.
 */
class StatusTitleContent(
    private val status: TransactionStatusRs
) {
    /**
     * Must be called from a composable inside a Column, because align(CenterHorizontally) is a
     * ColumnScope modifier; with(scope) brings that receiver in so each branch can call it.
     */
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ): Unit = with(scope) {
        // Fixed opaque gray used only by the store-name branch, not taken from the theme.
        val gray = Color(0xFF555555)
        // Read from the current context on each recomposition and passed to every LocalizedStrings
        // lookup below.
        val locale = LocaleUtils.getLocale(LocalContext.current)
        // Matching is on exact lowercase codes, so any other code, such as an empty string or
        // "SUCCESS" in upper case, falls to the else branch and is shown as a failure.
        when (status.transactionInfoMain.transactionStatus.code) {
            "success" -> {
                // For a successful card_link transaction the bold, positive-colored card-link
                // message is shown; any other successful type shows the store name instead.
                if (status.transactionInfoMain.transactionType.code == "card_link") {
                    Text(
                        text = LocalizedStrings["bill_card_link_success", locale],
                        style = TextStyle(
                            color = KitTheme.LocalKitColors.current.positive,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    )
                } else {
                    // Color is set both as a parameter and inside the style, but both are the same
                    // gray, so the result does not depend on which one takes effect.
                    Text(
                        text = status.transactionPayForm.storeName,
                        color = gray,
                        style = TextStyle(
                            color = gray,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    )
                }
            }
            "fail" -> {
                // Fail uses the theme's attention color, unlike the refund and fallback failure
                // texts, which use negative.
                Text(
                    text = LocalizedStrings["bill_fail", locale],
                    style = TextStyle(
                        color = KitTheme.LocalKitColors.current.attention,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                )
            }
            "refund" -> {
                // A refunded card_link transaction renders exactly as a successful card_link one,
                // with the same text, color and size.
                if (status.transactionInfoMain.transactionType.code == "card_link") {
                    Text(
                        text = LocalizedStrings["bill_card_link_success", locale],
                        style = TextStyle(
                            color = KitTheme.LocalKitColors.current.positive,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    )
                } else {
                    // Any other refunded transaction shows the failure message, with the same text
                    // and style as the else branch below.
                    Text(
                        text = LocalizedStrings["bill_fail", locale],
                        color = KitTheme.LocalKitColors.current.negative,
                        style = TextStyle(
                            color = KitTheme.LocalKitColors.current.negative,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    )
                }
            }
            else -> {
                // Fallback for every unlisted code gives the bold failure message in the theme's
                // negative color.
                Text(
                    text = LocalizedStrings["bill_fail", locale],
                    color = KitTheme.LocalKitColors.current.negative,
                    style = TextStyle(
                        color = KitTheme.LocalKitColors.current.negative,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}
