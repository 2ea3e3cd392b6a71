/*
 * Builds a flow from an action of type A.
 */
package flow.state;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider<A> {
    Flow<?> createFlow(A action);
}
