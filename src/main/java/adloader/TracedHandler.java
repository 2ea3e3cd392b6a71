/*
 * Subtype of SuspendHandler with no members of its own; its Companion factory builds a
 * TracedHandlerImpl, passing the Context2 and observer list straight through.
 */
package adloader;

import java.util.List;

public interface TracedHandler extends SuspendHandler {
    TracedFactory Companion = TracedFactory.instance;

    final class TracedFactory {
        static final TracedFactory instance = new TracedFactory();

        private TracedFactory() {
        }

        public final TracedHandler create(Context2 context, List observers) {
            return new TracedHandlerImpl(context, observers);
        }
    }
}
