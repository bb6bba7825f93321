/*
 * When invoked, builds a ThreeDsState from the 3-D Secure part of a transaction response, adding
 * the view model's hash.
 */
package payment.flow

import java.util.HashMap

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs

class ThreeDsParamsLambda(
    private val transactionRs: TransactionRs,
    private val viewModel: PaymentViewModel,
) : () -> ScreenState {
    override operator fun invoke(): ScreenState {
        // A missing threeDs block gives empty URLs and an empty parameter map, so the state is
        // still built.
        val termUrl = transactionRs.threeDs?.termUrl ?: ""
        val acsUrl = transactionRs.threeDs?.action ?: ""
        val params = transactionRs.threeDs?.params ?: HashMap()
        return ThreeDsState(
            transactionId = transactionRs.transactionId,
            termUrl = termUrl,
            action = acsUrl,
            hash = viewModel.hash,
            params = params,
        )
    }
}
