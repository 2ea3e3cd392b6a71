package app.flowimpl;

import dv.BufferOverflow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.d0_2;

final class SubscriptionCountState extends d0_2 implements StateFlow {
    public SubscriptionCountState(int i) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        // Starts from the count handed in, e.g. 3 subscribers already present.
        f(i);
    }

    @Override
    public Integer getValue() {
        int intValue;
        synchronized (this) {
            intValue = ((Number) O()).intValue();
        }
        return intValue;
    }

    /**
     * Read and write happen under one lock so concurrent adjustments are not lost: 3 plus -1 gives
     * 2.
     */
    public final boolean adjustCount(int i) {
        boolean f;
        synchronized (this) {
            f = f(((Number) O()).intValue() + i);
        }
        return f;
    }
}
