/*
 * Declares a suspend-style action that yields its result through a Continuation; the companion
 * Holder supplies a default action.
 */
package app.mapping;

public interface SuspendAction {
    public static final Holder COMPANION = Holder.INSTANCE;

    Object run(kotlin.coroutines.Continuation continuation);

    final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }

        public final SuspendAction getDefault() {
            return NoopAction.INSTANCE;
        }

        static final class NoopAction implements SuspendAction {
            public static final NoopAction INSTANCE = new NoopAction();

            @Override
            public final Object run(kotlin.coroutines.Continuation continuation) {
                // Returns the shared default MappingConfig at once without suspending, so the
                // continuation is never resumed.
                return DefaultConfig.getConfig();
            }
        }
    }
}
