package app.payment

import androidx.compose.runtime.MutableState

/**
 * Helper class to expose MutableState<Boolean> as a function
 */
class BooleanStateSetter(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    /**
     * Writing MutableState makes Compose recompose readers; same value is a no-op.
     */
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
