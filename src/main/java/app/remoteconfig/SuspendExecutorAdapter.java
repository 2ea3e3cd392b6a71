package app.remoteconfig;

import app.session2.Session;

public final class SuspendExecutorAdapter implements SuspendExecutor {
    private final Session source;

    public SuspendExecutorAdapter(Session session) {
        this.source = session;
    }

    @Override
    public Object execute(kotlin.coroutines.Continuation continuation) {
        // Hands the continuation straight to the session and returns its result unchanged.
        return source.load(continuation);
    }
}
