/*
 * Immutable pairing of an event KClass with an EventHandler, which maps a KClass and a
 * FragmentHostConfig to a Flow.
 */
package app.events2;

import kotlin.reflect.KClass;

public final class HandlerBinding {
    private final KClass eventType;
    private final EventHandler handler;

    public HandlerBinding(KClass eventType, EventHandler handler) {
        this.eventType = eventType;
        this.handler = handler;
    }

    public final EventHandler getHandler() {
        return this.handler;
    }

    public final KClass getEventType() {
        return this.eventType;
    }
}
