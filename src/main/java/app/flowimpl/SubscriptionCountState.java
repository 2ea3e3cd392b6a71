/*
 * A StateFlow whose value is a subscriber count, stored as the single replayed item of a shared
 * flow.
 */
package app.flowimpl;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;

final class SubscriptionCountState extends SharedFlowImpl implements StateFlow {
    public SubscriptionCountState(int i) {
        // Replay of one plus DROP_OLDEST means each emit replaces the last value, so tryEmit does
        // not fail for lack of space.
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(i);
    }

    @Override
    public Integer getValue() {
        int intValue;
        synchronized (this) {
            intValue = ((Number) getLastReplayedLocked()).intValue();
        }
        return intValue;
    }

    public final boolean adjustCount(int i) {
        boolean f;
        synchronized (this) {
            // The read, add and emit are done under one lock, so concurrent adjustments are not
            // lost; seeded with 2, adjustCount(1) emits 3 and then adjustCount(-1) emits 2 again.
            f = tryEmit(((Number) getLastReplayedLocked()).intValue() + i);
        }
        return f;
    }
}
