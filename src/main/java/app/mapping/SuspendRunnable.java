/*
 * Declares a suspend-style step run through a Continuation; its companion is a memberless
 * singleton that SuspendRunnableFactory.create takes.
 */
package app.mapping;

public interface SuspendRunnable {
    final class Instance {
        static final Instance INSTANCE = new Instance();

        private Instance() {
        }
    }

    public static final Instance COMPANION = Instance.INSTANCE;

    Object execute(kotlin.coroutines.Continuation continuation);
}
