package app.remoteconfig;

/**
 * Marks a holder of the remote-config session (see {@link SourceHolder}); it adds no members.
 */
public interface SessionAware {
}
