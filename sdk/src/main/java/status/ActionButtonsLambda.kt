/*
 * Renders the action buttons at the bottom of a transaction status column. A save button appears
 * only when the status code is "success", and a back button is always shown. Both buttons take
 * their gradient and border color from the transaction's color settings. The caller supplies both
 * click handlers.
 */
package status

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.internal.LocaleUtils
import app.ui.GradientBrushes
import app.ui.LocalizedStrings
import app.utils.ColorParser
import kit.ui.KitBorderButton
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs

@Composable
fun ColumnScope.ActionButtonsLambda(
    transaction: TransactionStatusRs,
    onSave: () -> Unit,
    onBack: () -> Unit
) {
    val locale = LocaleUtils.getLocale(LocalContext.current)
    // Each branch assigns this once: the gap before the back button is 16 dp when it follows the
    // save button and 8 dp when it stands alone.
    val backSpacing: Int
    if (transaction.transactionInfoMain.transactionStatus.code == "success") {
        Spacer(modifier = Modifier.height(8.dp))
        KitBorderButton(
            LocalizedStrings.get("save_bill", locale),
            GradientBrushes.formGradient(transaction.transactionColor),
            ColorParser.parseColor(transaction.transactionColor.mainFormColor),
            onSave
        )
        backSpacing = 16
    } else {
        backSpacing = 8
    }
    Spacer(modifier = Modifier.height(backSpacing.dp))
    KitBorderButton(
        LocalizedStrings.get("back", locale),
        GradientBrushes.formGradient(transaction.transactionColor),
        ColorParser.parseColor(transaction.transactionColor.mainFormColor),
        onBack
    )
}
