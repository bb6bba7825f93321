/*
 * Ignores the incoming state and builds an ErrorState from the view model's transaction id and
 * hash.
 */
package status

class SetErrorState(private val viewModel: StatusViewModel) : (StatusState) -> StatusState {
    override fun invoke(state: StatusState): StatusState = ErrorState(
        transactionId = viewModel.transactionId,
        hash = viewModel.hash
    )
}
