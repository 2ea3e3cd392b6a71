package app.remoteconfig;

/**
 * Same shape as SuspendExecutor, kept as a separate type.
 */
public interface SuspendPerformer {
    Object perform(lu.d_2 continuation);
}
