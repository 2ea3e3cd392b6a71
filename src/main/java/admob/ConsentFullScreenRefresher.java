/*
 * Suspendable refresh for full-screen ads; instances are built by
 * ConsentFullScreenRefresherFactory.
 */
package admob;

import kotlin.coroutines.Continuation;

public interface ConsentFullScreenRefresher {
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    Object refresh(Continuation continuation);
}
