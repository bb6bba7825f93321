/*
 * Sets state to true at once, then starts a coroutine in scope that waits 1000 ms, sets
 * resultState to false and passes the card's token and masked number to callback. Cancelling scope
 * during the wait skips both steps.
 */
package app.compose.nodes

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs

class LaunchDelayedSelectAction(
    private val state: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>,
    private val callback: (String, String) -> Unit,
    private val scope: CoroutineScope,
    private val card: TransactionInfoMainRs.CardDto
) : () -> Unit {
    override fun invoke() {
        state.value = true
        // Reports the selected card after a one-second pause
        scope.launch {
            delay(1000L)
            resultState.value = false
            callback.invoke(card.cardToken, card.maskedPan)
        }
    }
}
