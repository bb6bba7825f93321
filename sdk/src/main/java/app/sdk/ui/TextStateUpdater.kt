package app.sdk.ui

import androidx.compose.runtime.MutableState

/**
 * Класс который меняет состояние текста
 * @param state состояние
 */
class TextStateUpdater(
    private val state: MutableState<String>
) : (String) -> Unit {

    /**
     * Replaces the state value with each new string, so readers of the state recompose.
     */
    override fun invoke(newValue: String) {
        state.value = newValue
    }
}
