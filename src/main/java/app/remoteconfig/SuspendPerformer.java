/*
 * Declares one suspend-style method, perform, that runs through a Continuation.
 */
package app.remoteconfig;

public interface SuspendPerformer {
    Object perform(kotlin.coroutines.Continuation continuation);
}
