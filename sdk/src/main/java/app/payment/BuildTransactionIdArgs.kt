/*
 * Builds a ShowSuccess screen state from the response's transaction id and the view model's
 * transaction hash.
 */
package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs

internal class BuildTransactionIdArgs(
    private val transactionRs: TransactionRs,
    private val viewModel: TransactionViewModel,
) : () -> ScreenState {
    override fun invoke(): ScreenState = ShowSuccess(
        transactionId = transactionRs.transactionId,
        transactionHash = viewModel.transactionHash,
    )
}
