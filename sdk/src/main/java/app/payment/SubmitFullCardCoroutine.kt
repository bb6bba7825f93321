/*
 * Sends the full card details, including saveCard, for the view model's transaction id and hash,
 * then routes on the result status.
 */
package app.payment

internal class SubmitFullCardCoroutine(
    private val viewModel: TransactionViewModel,
    private val input: FormInput,
) {
    suspend operator fun invoke() {
        // Input must be FromInterface with cvv, month, year and cardHolder set, or the cast or a
        // !! throws.
        val card = input as FromInterface
        val outcome = viewModel.apiClient.sendWholeCardRequest(
            transactionId = viewModel.transactionId,
            transactionHash = viewModel.transactionHash,
            cardNumber = card.cardNumber,
            cvc = card.cvv!!,
            expMonth = card.month!!,
            expYear = card.year!!,
            cardHolder = card.cardHolder!!,
            email = card.email,
            phoneNumber = card.phone,
            saveCard = card.saveCard,
        )
        TransactionViewModel.routeByStatus(outcome.result, viewModel)
    }
}
