package status

import androidx.lifecycle.viewModelScope
import flow.BaseViewModel
import kotlinx.coroutines.launch

class StatusViewModel(
    val transactionId: Long,
    val hash: String
) : BaseViewModel<Any>(LoadingStatus) {

    /**
     * The repository is created on first access, not at construction.
     */
    val repository by lazy(RepositoryInitializer)

    init {
        // Each new instance starts its own status fetch at construction.
        viewModelScope.launch { FetchStatusCoroutine(this@StatusViewModel).invoke() }
    }

    companion object {
        var instanceCount = 0
    }
}
