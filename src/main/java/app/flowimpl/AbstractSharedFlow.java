/*
 * Pools subscriber slots for a shared flow and keeps a count of active subscribers, all guarded by
 * the flow's own monitor. allocateSlot finds a slot that accepts tryAcquire and increments the
 * count. freeSlot decrements the count and resumes the continuations that the slot hands back. An
 * optional StateFlow mirrors the count, but it is only created on the first getSubscriptionCount
 * call, so it receives adjustments only after that. Both count updates and resumptions happen
 * after the lock is released.
 */
package app.flowimpl;

import kotlin.Result;
import kotlin.Unit;

import java.util.Arrays;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;

public abstract class AbstractSharedFlow {
    private SubscriptionCountState _subscriptionCount;
    private int index;
    private Slot[] slots;
    private int subscriberCount;

    public final StateFlow getSubscriptionCount() {
        AbstractSharedFlow aVar;
        synchronized (this) {
            aVar = this;
            SubscriptionCountState subscriptionCountState = aVar._subscriptionCount;
            if (subscriptionCountState == null) {
                // It is seeded with the count at creation time, so later plus or minus one
                // adjustments start from the right base.
                subscriptionCountState = new SubscriptionCountState(aVar.subscriberCount);
                aVar._subscriptionCount = subscriptionCountState;
            }
            return subscriptionCountState;
        }
    }

    protected abstract Slot createSlot();

    protected abstract Slot[] createSlotArray(int i);

    protected final Slot allocateSlot() {
        Slot s;
        SubscriptionCountState subscriptionCountState;
        synchronized (this) {
            Slot[] slotArray = this.slots;
            // The pool starts with two entries and doubles once subscribers fill it; with two
            // subscribers, the third allocation copies the array to length four, leaving the new
            // entries null until they are used.
            if (slotArray == null) {
                slotArray = createSlotArray(2);
                this.slots = slotArray;
            } else if (this.subscriberCount >= slotArray.length) {
                Slot[] copyOf = Arrays.copyOf(slotArray, slotArray.length * 2);
                this.slots = copyOf;
                slotArray = copyOf;
            }
            // The scan starts where the last allocation stopped and wraps to 0 at the end of the
            // array; empty entries are filled lazily with createSlot. The loop exits only when
            // tryAcquire succeeds.
            int i = this.index;
            while (true) {
                s = slotArray[i];
                if (s == null) {
                    s = createSlot();
                    slotArray[i] = s;
                }
                i++;
                if (i >= slotArray.length) {
                    i = 0;
                }
                if (s.tryAcquire(this)) {
                    break;
                }
            }
            // The saved index points just past the acquired slot, so the next search begins there.
            this.index = i;
            this.subscriberCount++;
            subscriptionCountState = this._subscriptionCount;
        }
        // The state flow is updated after the lock is released.
        if (subscriptionCountState != null) {
            subscriptionCountState.adjustCount(1);
        }
        return s;
    }

    protected final void freeSlot(Slot slot) {
        SubscriptionCountState countState;
        Continuation[] continuationArr;
        synchronized (this) {
            this.subscriberCount--;
            countState = this._subscriptionCount;
            if (this.subscriberCount == 0) {
                // When the last subscriber leaves, the next search starts from the first slot
                // again.
                this.index = 0;
            }
            // The slot reports which waiters to wake while the lock is still held; they are
            // resumed only after it is released.
            continuationArr = slot.collectResumes(this);
        }
        // Resume the waiters outside of the lock
        for (Continuation continuation : continuationArr) {
            if (continuation != null) {
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
        if (countState != null) {
            countState.adjustCount(-1);
        }
    }

    /**
     * Static accessors read the fields without taking the lock.
     */
    public static final int accessSubscriberCount(AbstractSharedFlow flow) {
        return flow.subscriberCount;
    }

    public static final Slot[] accessSlots(AbstractSharedFlow flow) {
        return flow.slots;
    }

    protected final int getSubscriberCount() {
        return subscriberCount;
    }

    protected final Slot[] getSlots() {
        return slots;
    }
}
