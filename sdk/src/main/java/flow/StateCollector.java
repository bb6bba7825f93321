package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector implements FlowCollector<Object> {

    public final BaseViewModel viewModel;

    public StateCollector(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Hands each emitted event to onEvent and returns Unit straight away, so emit never
     * suspends.
     */
    public final Object emit(Object event, Continuation<? super Unit> continuation) {
        this.viewModel.onEvent(event);
        return Unit.INSTANCE;
    }
}
