/*
 * Suspendable consent refresh; instances are built by ConsentRefresherFactory.
 */
package admob;

import kotlin.coroutines.Continuation;

public interface ConsentRefresher {
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    Object refresh(Continuation continuation);
}
