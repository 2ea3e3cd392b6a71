package flow.state;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public abstract class StateFactory {
    /**
     * Each call builds a new MessageStore from the initial state, reducer, scope and command
     * runner.
     */
    public static final StateSource createStateSource(Object initialState, Function1 reducer, CoroutineScope coroutineScope, Function1 commandRunner) {
        return new MessageStore(initialState, reducer, coroutineScope, commandRunner);
    }
}
