/*
 * Helpers that reach a provider's StateSource: send passes a message to its handle, and state
 * returns its StateFlow.
 */
package flow.state;

import kotlinx.coroutines.flow.StateFlow;

public abstract class StateFunctions {
    public static final void send(StateProvider stateProvider, Message2 message) {
        stateProvider.stateSource().handle(message);
    }

    public static final <S> StateFlow<S> state(StateProvider<S> stateProvider) {
        return stateProvider.stateSource().getState();
    }
}
