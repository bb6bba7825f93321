package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector implements FlowCollector<Object> {

    public final BaseViewModel listener;

    public StateCollector(BaseViewModel viewModel) {
        this.listener = viewModel;
    }

    /**
     * Hands each emitted state to onInitialState and returns Unit straight away, so emit never
     * suspends.
     */
    public final Object emit(Object state, Continuation<? super Unit> continuation) {
        this.listener.onInitialState(state);
        return Unit.INSTANCE;
    }
}
