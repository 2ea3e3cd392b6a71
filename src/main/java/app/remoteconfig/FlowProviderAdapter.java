package app.remoteconfig;

import app.session2.Session;

import kotlinx.coroutines.flow.g_2;

public final class FlowProviderAdapter implements FlowProvider {
    private final Session source;

    public FlowProviderAdapter(Session session) {
        this.source = session;
    }

    @Override
    public g_2 invoke() {
        return source.states();
    }
}
