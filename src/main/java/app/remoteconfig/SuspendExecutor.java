package app.remoteconfig;

/**
 * Single-method contract whose only argument is the caller's continuation.
 */
public interface SuspendExecutor {
    public Object execute(lu.d_2 continuation);
}
