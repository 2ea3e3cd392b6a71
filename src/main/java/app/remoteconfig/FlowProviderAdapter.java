/*
 * Exposes a Session as a FlowProvider: every invoke call asks the session for states() again and
 * returns that Flow.
 */
package app.remoteconfig;

import app.session2.Session;

import kotlinx.coroutines.flow.Flow;

public final class FlowProviderAdapter implements FlowProvider {
    private final Session source;

    public FlowProviderAdapter(Session session) {
        this.source = session;
    }

    @Override
    public Flow invoke() {
        return source.states();
    }
}
