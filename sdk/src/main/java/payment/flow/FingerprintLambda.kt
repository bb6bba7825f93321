/*
 * Turns a transaction response into a FingerprintState when invoked, adding the view model's hash.
 */
package payment.flow

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs

class FingerprintLambda(
    private val transactionRs: TransactionRs,
    private val viewModel: PaymentViewModel
) : () -> ScreenState {
    override fun invoke(): ScreenState {
        return FingerprintState(
            transactionId = transactionRs.transactionId,
            methodData = transactionRs.fingerprint?.methodData ?: "",
            action = transactionRs.fingerprint?.methodUrl ?: "",
            hash = viewModel.hash,
        )
    }
}
