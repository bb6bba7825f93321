/*
 * Sends a card link request for the view model's transaction id and hash using the card fields
 * from the input.
 */
package app.payment

internal class SubmitCardNoSaveCoroutine(
    private val viewModel: TransactionViewModel,
    private val input: FormInput,
) {
    suspend operator fun invoke() {
        // Input must be FromInterface with cvv, month, year and cardHolder set, or the cast or a
        // !! throws.
        val card = input as FromInterface
        val outcome = viewModel.apiClient.sendCardLinkRequest(
            transactionId = viewModel.transactionId,
            transactionHash = viewModel.transactionHash,
            cardNumber = card.cardNumber,
            cvc = card.cvv!!,
            expMonth = card.month!!,
            expYear = card.year!!,
            cardHolder = card.cardHolder!!,
            email = card.email,
            phoneNumber = card.phone,
        )
        // The outcome's result status decides the next screen.
        TransactionViewModel.routeByStatus(outcome.result, viewModel)
    }
}
