/*
 * Shows one centered line of text for a transaction result, choosing its text and style from the
 * status code and, for success and refund, the type code. The branches follow the same split as
 * StatusIconContent. A successful non-card_link transaction shows the bill total with a tenge sign
 * in large bold gradient text. Card-link successes and refunds show a localized card-link message
 * in the positive color. Every other refund, any failure and any unrecognized status show the
 * localized fail subtitle in the secondary color.
 */
package status

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.internal.LocaleUtils
import app.ui.GradientBrushes
import app.ui.LocalizedStrings
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs
import kz.rallemex.storage.androidsdk.sdk.ui.Theme

/**
 * The locale is resolved once per composition, before the branch, and is passed to every
 * LocalizedStrings lookup below, so all branches use the same language.
 */
@Composable
fun ColumnScope.StatusSubtitleContent(transactionStatus: TransactionStatusRs) {
    val context = LocalContext.current
    // The locale comes from the current Context through LocaleUtils rather than being passed in by
    // the caller.
    val locale = LocaleUtils.getLocale(context)
    // Matching is on exact lowercase strings; any other code reaches else and is shown like a
    // failure.
    when (transactionStatus.transactionInfoMain.transactionStatus.code) {
        "success" -> {
            // Card-link transactions show a message instead of an amount, so they do not read
            // transactionBillRs.
            if (transactionStatus.transactionInfoMain.transactionType.code == "card_link") {
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = LocalizedStrings.get("bill_card_link_success_subtitle", locale),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Theme.kitColor.positive,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                    )
                )
            } else {
                // The !! requires transactionBillRs to be non-null for every successful
                // non-card_link transaction; a null throws NullPointerException during
                // composition. totalAmount is inserted with its default string form, so 1500
                // renders as "1500₸" with no grouping or decimal formatting.
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = "${transactionStatus.transactionBillRs!!.totalAmount}₸",
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        brush = GradientBrushes.textGradient(transactionStatus.transactionColor),
                        fontSize = 32.sp,
                        fontWeight = FontWeight.W700,
                    )
                )
            }
        }

        "refund" -> {
            // Refunded card_link transactions reuse the success subtitle key and the positive
            // color.
            if (transactionStatus.transactionInfoMain.transactionType.code == "card_link") {
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = LocalizedStrings.get("bill_card_link_success_subtitle", locale),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Theme.kitColor.positive,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                    )
                )
            } else {
                // Refunds of other types reuse the failure subtitle key and the secondary color.
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = LocalizedStrings.get("bill_fail_subtitle", locale),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Theme.kitColor.secondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                    )
                )
            }
        }

        "fail" -> {
            // The fail branch has the same text and style as the else branch.
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = LocalizedStrings.get("bill_fail_subtitle", locale),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Theme.kitColor.secondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                )
            )
        }

        else -> {
            // Reached for any unrecognized status code, which is displayed as a failure.
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = LocalizedStrings.get("bill_fail_subtitle", locale),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Theme.kitColor.secondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                )
            )
        }
    }
}
