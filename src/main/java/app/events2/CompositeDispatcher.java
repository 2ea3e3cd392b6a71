/*
 * Dispatches an event to the first registered entry, in list order, whose event class and
 * predicate both accept the provider's event. Both dispatch and the Function2 invoke go through
 * that lookup.
 */
package app.events2;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

public final class CompositeDispatcher implements Dispatcher {
    private final List<DispatchEntry> handlers;

    public CompositeDispatcher(List<DispatchEntry> handlers) {
        this.handlers = handlers;
    }

    /**
     * The class check runs before the predicate, so a predicate only sees events of its entry's
     * type. If nothing matches, or the matched entry has a null handler, IllegalArgumentException
     * is thrown naming the event.
     */
    private final Dispatcher findHandler(EventProvider event) {
        Iterator iterator = this.handlers.iterator();
        DispatchEntry entry = null;
        while (iterator.hasNext()) {
            DispatchEntry candidate = (DispatchEntry) iterator.next();
            if (candidate.getEventType().isInstance(event.getEvent()) && ((Boolean) candidate.getPredicate().invoke(event.getEvent())).booleanValue()) {
                entry = candidate;
                break;
            }
        }

        Dispatcher handler = entry != null ? entry.getHandler() : null;
        if (handler != null) {
            return handler;
        } else {
            throw new IllegalArgumentException("Direction handler for " + event.getEvent() + " is not available. Did you forget to initialize it?");
        }
    }

    @Override
    public void dispatch(EventProvider event, ParametersSource result) {
        findHandler(event).dispatch(event, result);
    }

    @Override
    public Object invoke(Object event, Object result) {
        this.dispatch((EventProvider) event, (ParametersSource) result);
        return Unit.INSTANCE;
    }
}
