/*
 * Builds a MessageStore as the StateSource from an initial state, a command runner, a coroutine
 * scope and a logger.
 */
package flow.state;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public abstract class StateFactory {
    public static final <S> StateSource<S> createStateSource(S initialState, Function1 commandRunner, CoroutineScope coroutineScope, Logger logger) {
        return new MessageStore<>(initialState, commandRunner, coroutineScope, logger);
    }
}
