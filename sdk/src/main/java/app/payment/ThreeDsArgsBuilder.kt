package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs

internal class ThreeDsArgsBuilder(
    private val transactionRs: TransactionRs,
    private val viewModel: TransactionViewModel,
) : () -> ScreenState {
    /**
     * A response without threeDs still builds Show3ds, with empty params, termUrl and action. isCardLink
     * marks card_link transactions.
     */
    override fun invoke(): ScreenState = Show3ds(
        params = transactionRs.threeDs?.params ?: hashMapOf(),
        termUrl = transactionRs.threeDs?.termUrl.orEmpty(),
        action = transactionRs.threeDs?.action.orEmpty(),
        transactionId = transactionRs.transactionId,
        transactionHash = viewModel.transactionHash,
        isCardLink = viewModel.transactionInfo.transactionType.code == "card_link",
    )
}
