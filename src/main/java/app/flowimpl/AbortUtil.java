/*
 * Lets a collector absorb only an abort it raised itself.
 */
package app.flowimpl;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class AbortUtil {
    public static final void checkAbort(AbortFlowException abortFlowException, FlowCollector collector) {
        // Compares by reference: an abort owned by any other collector is rethrown so it reaches
        // that collector.
        if (abortFlowException.owner != collector) {
            throw abortFlowException;
        }
    }
}
