/*
 * Callback that sets the given Boolean state to false on each call.
 */
package app.compose.nodes

import androidx.compose.runtime.MutableState

class SetFlagFalseAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
