/*
 * Handles a typed event with an untyped value and a parameter source; invoke casts the first and
 * third arguments and returns Unit.
 */
package app.events2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface EventSink extends Function3 {
    void onEvent(TypedEvent event, Object value, ParametersSource result);

    @Override
    default Object invoke(Object event, Object value, Object result) {
        onEvent((TypedEvent) event, value, (ParametersSource) result);
        return Unit.INSTANCE;
    }
}
