/*
 * Cancellation signal that stops a flow early and records which collector raised it, so only that
 * collector treats it as its own.
 */
package app.flowimpl;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

public final class AbortFlowException extends CancellationException {
    /**
     * Transient, so the owner is left out if the exception is serialized.
     */
    public final transient FlowCollector owner;

    public AbortFlowException(FlowCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.owner = collector;
    }

    @Override
    public Throwable fillInStackTrace() {
        // Stack capture is skipped and the trace left empty, which keeps this control-flow throw
        // cheap.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
