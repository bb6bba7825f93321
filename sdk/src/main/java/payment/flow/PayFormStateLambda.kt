/*
 * When invoked, builds a SuccessState from the id in the main transaction info and the view
 * model's hash.
 */
package payment.flow

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs

class PayFormStateLambda(
    private val transactionInfoMain: TransactionInfoMainRs,
    private val viewModel: PaymentViewModel,
) : () -> ScreenState {
    override fun invoke(): ScreenState {
        return SuccessState(transactionInfoMain.transactionId, viewModel.hash)
    }
}
