/*
 * Starts a payment check in a new coroutine on the given scope, so code outside a suspend context
 * can trigger it; the answer arrives later through resultState.
 */
package app.payment

import androidx.fragment.app.Fragment
import app.internal.NavigationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CardCheckLauncher(
    private val scope: CoroutineScope,
    private val paymentChecker: NavigationState,
    private val fragment: Fragment,
    private val resultState: androidx.compose.runtime.MutableState<Boolean>
) {
    fun start() {
        // start returns at once. Cancelling the scope also cancels the check.
        scope.launch {
            CardCheckCoroutine(
                paymentChecker = paymentChecker,
                fragment = fragment,
                resultState = resultState
            ).check()
        }
    }
}
