package app.flow.provider;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider {
    /**
     * The single Companion instance, which itself holds no members.
     */
    Companion COMPANION = Companion.INSTANCE;

    Flow observeState();

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
