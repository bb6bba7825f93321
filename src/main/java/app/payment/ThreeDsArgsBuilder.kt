package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs

internal class ThreeDsArgsBuilder(
    private val transactionRs: TransactionRs,
    private val viewModel: TransactionViewModel,
) : () -> Any {
    /**
     * A response without threeDs still builds Show3ds, with empty params, url and method. fromCard
     * marks card_link transactions.
     */
    override fun invoke(): Any = Show3ds(
        params = transactionRs.threeDs?.params ?: hashMapOf(),
        url = transactionRs.threeDs?.termUrl.orEmpty(),
        method = transactionRs.threeDs?.action.orEmpty(),
        transactionId = transactionRs.transactionId,
        transactionHash = viewModel.transactionHash,
        fromCard = viewModel.transactionInfo.transactionType.code == "card_link",
    )
}
