/*
 * Broadcasts dispatched events through a shared flow with no replay to whoever is collecting
 * getState at that moment.
 */
package app.ads.config;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EventBus implements Settings2, EventDispatcher {
    private final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, Integer.MAX_VALUE, BufferOverflow.SUSPEND);
    // Read-only view of the events flow.
    private final Flow state = FlowKt.asSharedFlow(events);

    @Override
    public void dispatch(Settings2.Event event) {
        // With no collectors and replay 0 the event is dropped; otherwise it is buffered for slow
        // collectors, up to Integer.MAX_VALUE events.
        events.tryEmit(event);
    }

    @Override
    public Flow getState() {
        return state;
    }
}
