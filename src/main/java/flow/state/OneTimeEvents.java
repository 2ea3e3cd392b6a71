/*
 * Factories for OneTimeEvent. createDefault uses bit 1 of mask to swap the consumer for
 * ConsumedEvent.instance, so mask 1 yields an event whose consume does nothing. empty wraps Unit
 * with the one-argument constructor.
 */
package flow.state;

import kotlin.Unit;

public abstract class OneTimeEvents {
    public static final OneTimeEvent create(Object value, EventConsumer eventConsumer) {
        return new OneTimeEvent(value, eventConsumer);
    }

    public static OneTimeEvent createDefault(Object value, EventConsumer eventConsumer, int mask, Object marker) {
        if ((mask & 1) != 0) {
            eventConsumer = ConsumedEvent.instance;
        }
        return create(value, eventConsumer);
    }

    public static final OneTimeEvent empty() {
        return new OneTimeEvent(Unit.INSTANCE);
    }
}
