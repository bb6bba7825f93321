/*
 * Adapts a Compose boolean state into a callback that overwrites its value.
 */
package app.payment

import androidx.compose.runtime.MutableState

class BooleanFlagSetter(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
  override fun invoke(input: Boolean) {
    state.value = input
  }
}
