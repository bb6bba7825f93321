/*
 * Pays with a saved card by sending its encrypted id, email and phone with the transaction id and
 * hash, then routes on the result status.
 */
package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.OutFromSavedRq

internal class SubmitSavedCardCoroutine(
    private val viewModel: TransactionViewModel,
    private val input: FormInput,
) {
    suspend operator fun invoke() {
        // Input must be FromSavedCard, or this cast throws.
        val savedCard = input as FromSavedCard
        // The request is built here and passed directly to apiClient.mainApi.
        val outcome = viewModel.apiClient.mainApi.sendOutFromSavedRequest(
            OutFromSavedRq(
                transactionId = viewModel.transactionId,
                encryptCardId = savedCard.encryptedId,
                email = savedCard.email,
                phone = savedCard.phone,
                transactionHash = viewModel.transactionHash,
            ),
        )
        TransactionViewModel.routeByStatus(outcome.result, viewModel)
    }
}
