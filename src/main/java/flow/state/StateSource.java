/*
 * A message handler that also exposes its current state as a StateFlow.
 */
package flow.state;

import kotlinx.coroutines.flow.StateFlow;

public interface StateSource<S> extends MessageHandler {
    StateFlow<S> getState();
}
