/*
 * Declares one suspend-style method that takes a Continuation and returns an Object.
 */
package app.remoteconfig;

public interface SuspendExecutor {
    public Object execute(kotlin.coroutines.Continuation continuation);
}
