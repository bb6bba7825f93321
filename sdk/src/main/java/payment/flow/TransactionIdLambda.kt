/*
 * Builds a SuccessState from a transaction response's id and the view model's hash, unlike
 * PayFormStateLambda, which reads the main info.
 */
package payment.flow

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs

class TransactionIdLambda(
    private val transactionRs: TransactionRs,
    private val viewModel: PaymentViewModel,
) : () -> ScreenState {
    override fun invoke(): ScreenState {
        return SuccessState(transactionRs.transactionId, viewModel.hash)
    }
}
