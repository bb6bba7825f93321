/*
 * Starts in LoadingStatus.INSTANCE and begins fetching the transaction status as soon as it is
 * constructed.
 */
package status

import androidx.lifecycle.viewModelScope
import flow.BaseViewModel
import kotlinx.coroutines.launch
import payment.flow.ServiceLazyInitializer

class StatusViewModel(
    val transactionId: Long,
    val hash: String
) : BaseViewModel<StatusState, Nothing>(LoadingStatus.INSTANCE) {

    /**
     * The client is fetched on first access, not at construction.
     */
    val paymentApiClient = lazy(ServiceLazyInitializer)

    init {
        // viewModelScope cancels this fetch when the view model is cleared, so a late result
        // cannot outlive it.
        viewModelScope.launch { FetchStatusCoroutine(this@StatusViewModel).invoke() }
    }

    companion object {
        var instanceCount = 0
    }
}
