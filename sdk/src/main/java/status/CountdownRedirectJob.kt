/*
 * Counts a shared countdown state down once per second, then calls onFinished; it returns at once
 * when the pay form has no redirect.
 */
package status

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs

suspend fun countdownRedirectJob(
    transaction: TransactionStatusRs,
    onFinished: () -> Unit,
    countdown: MutableIntState
) {
    if (!transaction.transactionPayForm.hasRedirect) {
        return
    }

    while (countdown.value > 0) {
        // The value drops before each wait, so a start value of 3 shows 2 immediately and finishes
        // after three seconds.
        countdown.value--
        delay(1000L)
    }
    onFinished()
}
