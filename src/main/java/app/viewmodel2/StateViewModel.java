package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import flow.state.Logger;
import flow.state.StateFactory;
import flow.state.StateProvider;
import flow.state.StateSource;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;

/**
 * A ViewModel that holds a flow.state store; the store lives as long as the view model's scope.
 */
public abstract class StateViewModel<S> extends ViewModel implements StateProvider<S> {
    private final StateSource<S> store;

    public StateViewModel(S initialState, Function1 commandRunner, Logger logger) {
        this.store = StateFactory.createStateSource(initialState, commandRunner, ViewModelKt.getViewModelScope(this), logger);
    }

    public StateViewModel(S initialState, Function1 commandRunner) {
        this(initialState, commandRunner, null, 4, null);
    }

    /**
     * Default-argument bridge: bit 1 of mask gives a command runner that emits no message, bit 2 a
     * logger that logs nothing. marker is ignored.
     */
    public StateViewModel(S initialState, Function1 commandRunner, Logger logger, int mask, Object marker) {
        this(initialState,
                (mask & 2) != 0 ? (Function1<Object, Object>) command -> FlowKt.emptyFlow() : commandRunner,
                (mask & 4) != 0 ? (Logger) message -> { } : logger);
    }

    public final StateSource<S> getStore() {
        return this.store;
    }

    @Override
    public StateSource<S> stateSource() {
        return this.store;
    }
}
