package app.remoteconfig;

/**
 * Marker interface with no members of its own.
 */
public interface FlowProvider extends tu.a_2 {
}
