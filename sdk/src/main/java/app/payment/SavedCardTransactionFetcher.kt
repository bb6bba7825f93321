package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.InFromSavedRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs

class SavedCardTransactionFetcher(
    private val viewModel: TransactionViewModel,
    private val savedCard: CardInfo
) {
    suspend operator fun invoke() {
        // savedCard must be a FromSavedCard and the result a TransactionRs, or a
        // ClassCastException is thrown before routing.
        val response = viewModel.apiClient.mainApi.fromSavedCard(
            InFromSavedRq(
                viewModel.transactionId,
                (savedCard as FromSavedCard).encryptedId,
                savedCard.email,
                savedCard.phone,
                viewModel.transactionHash
            )
        )
        TransactionViewModel.routeByStatus(response.result as TransactionRs, viewModel)
    }
}
