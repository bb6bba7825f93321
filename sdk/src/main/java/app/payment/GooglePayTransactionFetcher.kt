package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.GooglePayRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs

class GooglePayTransactionFetcher(
    private val viewModel: TransactionViewModel,
    private val googlePayData: CardInfo
) {
    suspend operator fun invoke() {
        // googlePayData must be a FromGooglePay, and the result is cast to TransactionRs before
        // routing by status.
        val response = viewModel.apiClient.mainApi.googlePayRequest(
            GooglePayRq(
                (googlePayData as FromGooglePay).paymentMethodData,
                viewModel.transactionId,
                viewModel.transactionHash
            )
        )
        TransactionViewModel.routeByStatus(response.result as TransactionRs, viewModel)
    }
}
