package status

import android.util.Log

// Loads the transaction status and moves the view model to the success or error state.
internal class FetchStatusCoroutine(
    private val viewModel: StatusViewModel
) {
    suspend operator fun invoke() {
        try {
            val status = viewModel.paymentApiClient.value.getTransactionStatus(
                transactionId = viewModel.transactionId,
                hash = viewModel.hash
            )
            viewModel.updateState(
                transform = SetSuccessState(status)
            )
        } catch (e: Exception) {
            // The exception message is passed as the log tag.
            Log.e(e.message, e.stackTraceToString())
            // Any exception from the request or the success update ends here, leaving the error
            // state with the same id and hash.
            viewModel.updateState(
                transform = SetErrorState(
                    viewModel = viewModel
                )
            )
        }
    }
}
