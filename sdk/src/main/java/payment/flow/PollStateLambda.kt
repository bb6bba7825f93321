/*
 * When invoked, maps the main transaction info to an ErrorState that carries its transaction id
 * and the view model's hash.
 */
package payment.flow

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs

class PollStateLambda(
    private val transactionInfoMain: TransactionInfoMainRs,
    private val viewModel: PaymentViewModel,
) : () -> ScreenState {
    override fun invoke(): ScreenState {
        return ErrorState(transactionInfoMain.transactionId, viewModel.hash)
    }
}
