/*
 * Turns a view event into a Flow by handing it to one of two handlers chosen by the event's
 * runtime type; invoke only delegates to route, so the router can be passed wherever a
 * one-argument function is expected.
 */
package app.ads3;

import flow.state.FlowProvider;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public final class EventRouter implements Function1<ViewEvent, Flow> {

    private final LoadNativeBannerAdCmd.NativeBannerAdHandler firstHandler;
    private final ViewModelImpl.ViewModelImplFactory secondHandler;

    public EventRouter(LoadNativeBannerAdCmd.NativeBannerAdHandler firstHandler,
                       ViewModelImpl.ViewModelImplFactory secondHandler) {
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
    }

    @Override
    public Flow invoke(ViewEvent p1) {
        return this.route(p1);
    }

    public Flow route(ViewEvent event) {
        FlowProvider handler;
        // LoadNativeBannerAdCmd is tested first; an event that is neither it nor ViewModelImpl
        // throws NoWhenBranchMatchedException instead of producing a flow.
        if (event instanceof LoadNativeBannerAdCmd) {
            handler = this.firstHandler;
        } else {
            if (!(event instanceof ViewModelImpl)) {
                throw new NoWhenBranchMatchedException();
            }
            handler = this.secondHandler;
        }
        return handler.createFlow(event);
    }
}
