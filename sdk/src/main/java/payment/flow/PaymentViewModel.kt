/*
 * Drives one payment transaction: on creation it either resumes the transaction through the API or
 * starts status polling, each in viewModelScope, with LoadingState.INSTANCE as the starting state.
 * Outcomes are pushed with sendAction, and the companion's routing functions map a response's
 * status code to a state lambda or an ErrorState. The API client comes from ServiceLazyInitializer
 * and is resolved only on first use of serviceLazy.
 */
package payment.flow

import android.util.Log
import androidx.lifecycle.viewModelScope
import flow.BaseViewModel
import kotlinx.coroutines.launch
import kz.rallemex.storage.androidsdk.sdk.data.dto.ResumeTransactionRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs
import payment.PaymentApiClient

/**
 * PaymentViewModel class.
 */
class PaymentViewModel(
    val transactionId: Long,
    val hash: String,
    resume: Boolean,
) : BaseViewModel<ScreenState, Nothing>(LoadingState.INSTANCE) {

    /**
     * The client is fetched only on the first read of value; ServiceLazyInitializer returns the
     * one held by ApiConfig.
     */
    internal val serviceLazy: Lazy<PaymentApiClient> = lazy(ServiceLazyInitializer)


    /**
     * Check a case and launch state polling/resume if needs.
     */
    init {
        // Only one of the two coroutines starts per instance, chosen by the resume flag passed in
        // through the factory.
        if (resume) launchResume()
        else launchPolling()
    }

    /**
     * Resume the transaction and route its result.
     */
    private fun launchResume() {
        viewModelScope.launch {
            try {
                // The resume request is built from this view model's own transaction id and hash.
                val transactionResponse = serviceLazy.value.mainApi.resume(ResumeTransactionRq(transactionId, hash))
                routeTransactionResult(transactionResponse.result, this@PaymentViewModel)
            } catch (e: Exception) {
                Log.e(e.message, e.stackTraceToString())
                // Any exception from the request or from routing becomes an ErrorState carrying
                // this view model's id and hash.
                sendAction { ErrorState(transactionId, hash) }
            }
        }
    }

    /**
     * Poll transaction status and update state.
     */
    private fun launchPolling() {
        viewModelScope.launch {
            // Because it runs in viewModelScope, polling is cancelled when the view model is
            // cleared.
            statusPolling(this@PaymentViewModel)
        }
    }

    internal companion object {

        /**
         * Check transaction status and send corresponding state to viewModel.
         */
        internal fun routeTransactionResult(rs: TransactionRs, vm: PaymentViewModel) {
            // Codes must match exactly; any other value, such as "failed", reaches the else
            // branch, which pairs the response's transactionId with the view model's hash.
            when (rs.transactionStatusCode) {
                "fingerprint" -> vm.sendAction(FingerprintLambda(rs, vm))
                "threeds_waiting" -> vm.sendAction(ThreeDsParamsLambda(rs, vm))
                "success" -> vm.sendAction(TransactionIdLambda(rs, vm))
                else -> vm.sendAction { ErrorState(rs.transactionId, vm.hash) }
            }
        }

        /**
         * Check transaction info status and send corresponding state to viewModel.
         */
        internal fun routeTransactionInfo(rs: TransactionInfoMainRs, vm: PaymentViewModel) {
            // Codes other than fail, success and refund all go to ResultStateLambda.
            when (rs.transactionStatus.code) {
                "fail" -> vm.sendAction(PollStateLambda(rs, vm))
                "success" -> vm.sendAction(PayFormStateLambda(rs, vm))
                "refund" -> vm.sendAction(RetryStateLambda(rs, vm))
                else -> vm.sendAction(ResultStateLambda(rs, vm))
            }
        }
    }
}
