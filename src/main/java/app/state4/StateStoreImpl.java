/*
 * A store that hands all work to a Reducer for one fixed StoreKey. dispatch wraps the action in an
 * UpdateDataMsg and asks the reducer to reduce it, and getState returns the reducer's observed
 * Flow for that key.
 */
package app.state4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import messages.StoreKey;
import messages.UpdateDataMsg;
import reducers.Reducer;

final class StateStoreImpl implements StateStore {

    private final StoreKey store;
    private final Reducer reducer;

    public StateStoreImpl(final StoreKey store, final Reducer reducer) {
        this.store = store;
        this.reducer = reducer;
    }

    @Override
    public Object dispatch(final Object action, final Continuation continuation) {
        final var data = new UpdateDataMsg(action);
        // The caller's continuation goes straight to the reducer, so a suspending reduce resumes
        // through it.
        final Object result = this.reducer.reduce(this.store, data, continuation);
        // A suspended call hands the suspension marker back to the caller
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        } else {
            // A result that completes without suspending is dropped, and Unit is returned instead.
            return Unit.INSTANCE;
        }
    }

    @Override
    public Flow getState() {
        return this.reducer.observe(this.store);
    }
}
