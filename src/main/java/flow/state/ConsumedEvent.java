/*
 * A single event consumer whose consume does nothing, so both value and callback are dropped;
 * OneTimeEvents.createDefault uses it as the default consumer.
 */
package flow.state;

import kotlin.jvm.functions.Function1;

public final class ConsumedEvent implements EventConsumer {
    public static final ConsumedEvent instance = new ConsumedEvent();

    private ConsumedEvent() {
    }

    @Override
    public void consume(Object value, Function1 callback) {
    }

    @Override
    public String toString() {
        return "ConsumedEvent";
    }
}
