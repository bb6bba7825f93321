/*
 * Builds a ShowError screen state from the response's transaction id and the view model's
 * transaction hash.
 */
package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs

internal class BuildPaymentIdArgs(
    private val transactionRs: TransactionRs,
    private val viewModel: TransactionViewModel,
) : () -> ScreenState {
    override fun invoke(): ScreenState = ShowError(
        transactionId = transactionRs.transactionId,
        transactionHash = viewModel.transactionHash,
    )
}
