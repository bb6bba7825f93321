/*
 * Submits a saved card: its encrypted id, email and phone go with the view model's transaction id
 * and hash, then the response status is routed through the view model.
 */
package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.InFromSavedRq

class SavedCardTransactionFetcher(
    private val viewModel: TransactionViewModel,
    private val savedCard: CardInfo
) {
    suspend operator fun invoke() {
        // savedCard must be a FromSavedCard, or a ClassCastException is thrown before routing.
        val response = viewModel.apiClient.mainApi.fromSavedCard(
            InFromSavedRq(
                viewModel.transactionId,
                (savedCard as FromSavedCard).encryptedId,
                savedCard.email,
                savedCard.phone,
                viewModel.transactionHash
            )
        )
        // Request failures are not caught here and propagate to the caller.
        TransactionViewModel.routeByStatus(response.result, viewModel)
    }
}
