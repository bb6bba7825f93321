/*
 * Holds the arguments of one mainSuccessHeader call and, when invoked with a Composer, repeats
 * that call with the same amount, transaction info, colours, timestamp, currency and action
 * callback.
 */
package app.sdk.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoPayFormRs

class StatusContentLambda(
    val amount: Long,
    val mainInfo: TransactionInfoMainRs?,
    val payFormInfo: TransactionInfoPayFormRs?,
    val colors: TransactionColorRs?,
    val timestamp: Long,
    val currency: String,
    val onAction: (String) -> Unit,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // The incoming Int is ignored, and the changed mask comes only from the stored
        // changedFlags with its lowest bit set, so 0x4 becomes 0x5.
        mainSuccessHeader(
            amount = amount,
            mainInfo = mainInfo,
            payFormInfo = payFormInfo,
            colors = colors,
            timestamp = timestamp,
            currency = currency,
            onAction = onAction,
            composer = p1,
            changed = updateChangedFlags(changedFlags or 0x1)
        )
    }
}
