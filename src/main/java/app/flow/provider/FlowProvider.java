package app.flow.provider;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider {
    /**
     * The single Companion instance, which itself holds no members.
     */
    Companion COMPANION = Companion.INSTANCE;

    Flow observeState();

    /** A provider backed by the configuration state of the monitor (see FlowStateFactory). */
    static FlowProvider createStateSource(app.config2.ConfigurationMonitor monitor) {
        return app.state.FlowStateFactory.createStateSource(COMPANION, monitor);
    }

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
