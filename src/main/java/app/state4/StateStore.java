/*
 * A store contract that pairs a suspend-style dispatch with a Flow of state. create, called on the
 * interface or through the Companion singleton, builds a StateStoreImpl bound to one StoreKey and
 * one Reducer.
 */
package app.state4;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import messages.StoreKey;
import reducers.Reducer;

public interface StateStore {

    Companion companion = Companion.INSTANCE;

    Object dispatch(final Object message, final Continuation continuation);

    Flow getState();

    /** Kotlin callers write StateStore.create(key, reducer): the same as companion.create. */
    static StateStore create(StoreKey store, Reducer reducer) {
        return companion.create(store, reducer);
    }

    final class Companion {
        /**
         * This is the only instance, because the private constructor blocks any other.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {}

        public final StateStore create(StoreKey store, Reducer reducer) {
            return new StateStoreImpl(store, reducer);
        }
    }

}
