/*
 * Asks the server to delete a saved card, identified by the view model's transaction id and hash
 * together with the card's id and project id.
 */
package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.DeleteCardRq

class DeleteCardAction(
    private val viewModel: TransactionViewModel,
    private val cardToDelete: CardInfo
) {
    suspend operator fun invoke() {
        try {
            // If cardToDelete is not a DeleteCard, the cast throws inside the try and no request
            // is sent. The caller gets no signal either way.
            viewModel.apiClient.mainApi.deleteCard(
                DeleteCardRq(
                    viewModel.transactionId,
                    viewModel.transactionHash,
                    (cardToDelete as DeleteCard).cardId,
                    cardToDelete.projectId
                )
            )
        } catch (e: Exception) {
            // A failed deletion is ignored
        }
    }
}
