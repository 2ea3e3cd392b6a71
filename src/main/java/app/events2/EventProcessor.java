/*
 * Processes an event together with a parameter source; invoke adapts this to Function2 by casting
 * both arguments and returning Unit.
 */
package app.events2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface EventProcessor extends Function2 {
    void process(Event event, ParametersSource result);

    @Override
    default Object invoke(Object event, Object result) {
        process((Event) event, (ParametersSource) result);
        return Unit.INSTANCE;
    }
}
