/*
 * Sends only the card number, email and phone with the view model's transaction id and hash, then
 * routes on the result status.
 */
package app.payment

internal class SubmitCardShortCoroutine(
    private val viewModel: TransactionViewModel,
    private val input: FormInput,
) {
    suspend operator fun invoke() {
        // The cast in the argument list smart-casts input, so the email and phone reads see
        // FromInterface fields.
        val outcome = viewModel.apiClient.sendShortCardRequest(
            transactionId = viewModel.transactionId,
            transactionHash = viewModel.transactionHash,
            cardNumber = (input as FromInterface).cardNumber,
            email = input.email,
            phoneNumber = input.phone,
        )
        TransactionViewModel.routeByStatus(outcome.result, viewModel)
    }
}
