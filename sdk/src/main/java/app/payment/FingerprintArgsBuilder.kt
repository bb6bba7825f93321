package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs

internal class FingerprintArgsBuilder(
    private val transactionRs: TransactionRs,
    private val viewModel: TransactionViewModel,
) : () -> ScreenState {
    /**
     * Missing fingerprint data yields empty methodData and action strings rather than a failure.
     */
    override fun invoke(): ScreenState = ShowFingerprint(
        transactionId = transactionRs.transactionId,
        methodData = transactionRs.fingerprint?.methodData.orEmpty(),
        action = transactionRs.fingerprint?.methodUrl.orEmpty(),
        transactionHash = viewModel.transactionHash,
    )
}
