/*
 * Builds a PaymentViewModel from the transaction id, hash and resume flag given at construction,
 * ignoring the requested class and creation extras.
 */
package payment.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * PaymentViewModelFactory class.
 */
class PaymentViewModelFactory(
    val transactionId: Long,
    val hash: String,
    val resume: Boolean
) : ViewModelProvider.Factory {

    /**
     * Create PaymentViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The cast is unchecked, so callers must request PaymentViewModel.
        return PaymentViewModel(transactionId, hash, resume) as T
    }
}
