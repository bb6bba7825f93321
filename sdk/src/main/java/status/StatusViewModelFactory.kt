/*
 * Builds a StatusViewModel from the stored transaction id and hash.
 */
package status

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StatusViewModelFactory(val transactionId: Long, val hash: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so this cast is only valid when StatusViewModel is
        // requested.
        return StatusViewModel(transactionId, hash) as T
    }
}
