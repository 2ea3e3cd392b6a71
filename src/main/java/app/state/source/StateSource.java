/*
 * Source that exposes its state as a Flow; the Companion is an empty singleton.
 */
package app.state.source;

import kotlinx.coroutines.flow.Flow;

public interface StateSource {
    public static final Companion INSTANCE = Companion.INSTANCE;

    public final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    Flow getState();
}
