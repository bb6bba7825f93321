/*
 * Shows one 64 dp status picture, centered horizontally in the enclosing column. It is chosen
 * first by the transaction's status code and, for success and refund, also by its type code. Fail
 * shows a warning icon in the attention tint. A successful card_link shows a positive success
 * icon, while other successful types load a logo image from the server. A refunded card_link also
 * shows the success icon, and every other refund or unrecognized status shows the error icon in
 * the negative tint.
 */
package status

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.internal.ApiConfig
import kz.rallemex.storage.androidsdk.R
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs
import kz.rallemex.storage.androidsdk.sdk.ui.Theme

/**
 * Иконка статуса на экране
 */
@Composable
fun ColumnScope.StatusIconContent(transactionStatus: TransactionStatusRs) {
    // Codes are compared as exact strings, so any value other than these three lowercase literals,
    // including a differently cased one, falls through to the else branch.
    when (transactionStatus.transactionInfoMain.transactionStatus.code) {
        "fail" -> {
            Icon(
                painter = painterResource(id = R.drawable.ic_warrning),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(64.dp),
                tint = Theme.kitColor.attention
            )
        }

        "success" -> {
            // Card-link transactions get a fixed local icon; every other successful type shows the
            // logo referenced by transactionPayForm.
            if (transactionStatus.transactionInfoMain.transactionType.code == "card_link") {
                Icon(
                    painter = painterResource(id = R.drawable.ic_success),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(64.dp),
                    tint = Theme.kitColor.positive
                )
            } else {
                // logoFilePath is appended to a host chosen by ApiConfig.isProduction with plain
                // concatenation, so a path of "/logo.png" becomes baseUrl + "/logo.png" and no
                // slash is added or removed.
                val logoPath = if (ApiConfig.isProduction) {
                    ApiConfig.baseUrl + transactionStatus.transactionPayForm.logoFilePath
                } else {
                    ApiConfig.testBaseUrl + transactionStatus.transactionPayForm.logoFilePath
                }
                // The same placeholder drawable is shown while the image loads and if loading
                // fails, so the 64 dp slot is filled in both cases.
                AsyncImage(
                    model = logoPath,
                    contentDescription = "",
                    modifier = Modifier
                        .size(64.dp)
                        .align(Alignment.CenterHorizontally),
                    placeholder = painterResource(id = R.drawable.ic_error_placaholder),
                    error = painterResource(id = R.drawable.ic_error_placaholder)
                )
            }
        }

        "refund" -> {
            // A refunded card_link looks the same as a successful one.
            if (transactionStatus.transactionInfoMain.transactionType.code == "card_link") {
                Icon(
                    painter = painterResource(id = R.drawable.ic_success),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(64.dp),
                    tint = Theme.kitColor.positive
                )
            } else {
                // Refunds of other types use the same red error icon as the else branch.
                Icon(
                    painter = painterResource(id = R.drawable.ic_error),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(64.dp),
                    tint = Theme.kitColor.negative
                )
            }
        }

        else -> {
            // Reached for any status code not matched above.
            Icon(
                painter = painterResource(id = R.drawable.ic_error),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(64.dp),
                tint = Theme.kitColor.negative
            )
        }
    }
}
