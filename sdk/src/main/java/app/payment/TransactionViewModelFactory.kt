/*
 * Lets a ViewModelProvider build a TransactionViewModel that needs a transaction id, a hash and
 * the main transaction info, which a no-argument constructor cannot supply.
 */
package app.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs

class TransactionViewModelFactory(
    private val transactionId: Long,
    private val transactionHash: String,
    private val transactionInfoMainRs: TransactionInfoMainRs
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, and each call builds a new TransactionViewModel that is cast
        // to T.
        return TransactionViewModel(transactionId, transactionHash, transactionInfoMainRs) as T
    }
}
