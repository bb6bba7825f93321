/*
 * Runs one payment check against the fragment's activity and stores the Boolean answer in Compose
 * state.
 */
package app.payment

import androidx.fragment.app.Fragment
import app.internal.NavigationState

class CardCheckCoroutine(
    private val paymentChecker: NavigationState,
    private val fragment: Fragment,
    private val resultState: androidx.compose.runtime.MutableState<Boolean>
) {
    suspend fun check() {
        // requireActivity throws if the fragment is not attached.
        resultState.value = paymentChecker.checkPayment(fragment.requireActivity())
    }
}
