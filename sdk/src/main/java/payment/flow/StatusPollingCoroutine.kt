/*
 * Fetches the transaction status once and either routes it onward or shows the pay form. Any
 * exception falls back to the state from InitialStateLambda.
 */
package payment.flow

import android.util.Log

suspend fun statusPolling(viewModel: PaymentViewModel) {
    try {
        val transactionStatusRs = viewModel.serviceLazy.value.getTransactionStatus(
            viewModel.transactionId,
            viewModel.hash,
        )
        val transactionInfoMain = transactionStatusRs.transactionInfoMain
        // Only the status code "new" keeps the form, built from the whole response. Every other
        // code goes to routeTransactionInfo.
        if (transactionInfoMain.transactionStatus.code != "new") {
            PaymentViewModel.routeTransactionInfo(transactionStatusRs.transactionInfoMain, viewModel)
        } else {
            viewModel.updateState(SuccessStateUpdate(transactionStatusRs))
        }
    } catch (e: Exception) {
        Log.e(e.message, e.stackTraceToString())
        viewModel.sendAction(InitialStateLambda(viewModel))
    }
}
