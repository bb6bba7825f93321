package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs

internal class FingerprintArgsBuilder(
    private val transactionRs: TransactionRs,
    private val viewModel: TransactionViewModel,
) : () -> Any {
    /**
     * Missing fingerprint data yields empty method and url strings rather than a failure.
     */
    override fun invoke(): Any = ShowFingerprint(
        transactionId = transactionRs.transactionId,
        method = transactionRs.fingerprint?.methodData.orEmpty(),
        url = transactionRs.fingerprint?.methodUrl.orEmpty(),
        transactionHash = viewModel.transactionHash,
    )
}
