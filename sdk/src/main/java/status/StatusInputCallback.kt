/*
 * Writes each received string into the shared MutableState, so composables reading it recompose.
 */
package status

import androidx.compose.runtime.MutableState

class StatusInputCallback(
    val inputState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        inputState.value = value
    }
}
