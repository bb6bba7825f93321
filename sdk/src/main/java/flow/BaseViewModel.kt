package flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen state [S] that the UI collects, one-off actions (navigation states) that a collector
 * consumes once, and events [E] that the UI sends in, handed one by one to [onEvent].
 */
abstract class BaseViewModel<S, E>(initialState: S) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<S> = mutableState.asStateFlow()

    // Buffered, so an action sent before its collector starts is not lost.
    private val actions = Channel<S>(Channel.BUFFERED)
    val actionFlow: Flow<S> = actions.receiveAsFlow()

    private val events = MutableSharedFlow<E>()

    init {
        viewModelScope.launch { events.collect(StateCollector(this@BaseViewModel)) }
    }

    fun updateState(transform: (S) -> S) = mutableState.update(transform)

    fun sendAction(builder: () -> S) {
        actions.trySend(builder())
    }

    /** Sends an event in; it returns once [onEvent] has taken it. */
    suspend fun action(event: E) = events.emit(event)

    open fun onEvent(event: E) {}
}
