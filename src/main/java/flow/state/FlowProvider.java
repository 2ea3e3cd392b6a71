package flow.state;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider {
    /**
     * Builds a flow for the given action.
     */
    Flow createFlow(Action action);
}
