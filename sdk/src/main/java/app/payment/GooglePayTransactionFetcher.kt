/*
 * Sends the Google Pay method data, with the view model's transaction id and hash, to the Google
 * Pay endpoint and routes the response status.
 */
package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.GooglePayRq

class GooglePayTransactionFetcher(
    private val viewModel: TransactionViewModel,
    private val googlePayData: CardInfo
) {
    suspend operator fun invoke() {
        // googlePayData must be a FromGooglePay, or a ClassCastException is thrown before routing.
        val response = viewModel.apiClient.mainApi.googlePayRequest(
            GooglePayRq(
                (googlePayData as FromGooglePay).paymentMethodData,
                viewModel.transactionId,
                viewModel.transactionHash
            )
        )
        // Nothing here catches request errors, so they reach the caller.
        TransactionViewModel.routeByStatus(response.result, viewModel)
    }
}
