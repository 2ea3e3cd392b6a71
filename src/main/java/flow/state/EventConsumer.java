/*
 * Contract for handing an event value to a callback. DefaultImpls.consume fills a default value
 * from a bit mask before passing the call on.
 */
package flow.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface EventConsumer {
    abstract class DefaultImpls {
        /**
         * A non-null marker always throws. When bit 1 of mask is set, the value is replaced by
         * Unit.INSTANCE; for example, mask 1 with value "x" calls consume(Unit, callback).
         * Otherwise the given value is passed through.
         */
        public static void consume(EventConsumer eventConsumer, Object value, Function1 callback, int mask, Object marker) {
            Object actualValue;
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: consume");
            }
            if ((mask & 1) != 0) {
                actualValue = Unit.INSTANCE;
            } else {
                actualValue = value;
            }
            eventConsumer.consume(actualValue, callback);
        }
    }

    void consume(Object value, Function1 callback);
}
