/*
 * Subtype of SuspendHandler with no members of its own; its Companion factory builds a
 * ScopedHandlerImpl, passing the Context2 and observer list straight through.
 */
package adloader;

import java.util.List;

public interface ScopedHandler extends SuspendHandler {
    ScopedFactory Companion = ScopedFactory.instance;

    final class ScopedFactory {
        static final ScopedFactory instance = new ScopedFactory();

        private ScopedFactory() {
        }

        public final ScopedHandler create(Context2 context, List observers) {
            return new ScopedHandlerImpl(context, observers);
        }
    }
}
