/*
 * Stores each incoming integer in the shared MutableIntState, then reports true to onToggle only
 * when that stored value is 1.
 */
package app.sdk.ui

import androidx.compose.runtime.MutableIntState

/**
 * Класс для работы с переключением состояния
 */
class IntStateToggleHandler(
    private val onToggle: (Boolean) -> Unit,
    private val intState: MutableIntState
) : (Int) -> Unit {

    override fun invoke(state: Int) {
        intState.intValue = state
        onToggle.invoke(intState.intValue == 1)
    }
}
