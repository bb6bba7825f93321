/*
 * Callback that sets the given Boolean state to true on each call.
 */
package app.compose.nodes

import androidx.compose.runtime.MutableState

class SetFlagTrueAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
