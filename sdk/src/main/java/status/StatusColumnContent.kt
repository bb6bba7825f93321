/*
 * Lays out the transaction status top to bottom: a 32dp gap, then the icon, then title, subtitle
 * and bill details, each separated by an 8dp spacer.
 */
package status

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs

// Renders the status icon, title, subtitle and bill details in one column.
class StatusColumnContent(
    val state: StatusFragment,
    val transactionStatus: TransactionStatusRs
) {
    @Composable
    operator fun invoke() {
        Column {
            Spacer(Modifier.size(32.dp))
            StatusIconContent(transactionStatus)
            Spacer(Modifier.size(8.dp))
            // Unlike its siblings, StatusTitleContent is built first and then called with the
            // Column's receiver, so it gets the ColumnScope.
            StatusTitleContent(transactionStatus)(this)
            Spacer(Modifier.height(8.dp))
            StatusSubtitleContent(transactionStatus)
            Spacer(Modifier.height(8.dp))
            BillDetailsLambda(transactionStatus)
        }
    }
}
