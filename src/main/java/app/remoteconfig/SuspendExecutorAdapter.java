package app.remoteconfig;

import app.session2.Session;

public final class SuspendExecutorAdapter implements SuspendExecutor {
    private final Session source;

    public SuspendExecutorAdapter(Session session) {
        this.source = session;
    }

    @Override
    public Object execute(kotlin.coroutines.Continuation continuation) {
        // Runs the session's initialising step (save) and returns its cache result unchanged.
        return source.save(continuation);
    }
}
