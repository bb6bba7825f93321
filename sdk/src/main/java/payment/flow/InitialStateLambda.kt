/*
 * Produces an ErrorState from the view model's own transaction id and hash.
 */
package payment.flow

class InitialStateLambda(private val viewModel: PaymentViewModel) : () -> ScreenState {
    override fun invoke(): ScreenState {
        return ErrorState(viewModel.transactionId, viewModel.hash)
    }
}
