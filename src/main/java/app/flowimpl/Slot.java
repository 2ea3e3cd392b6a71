/*
 * Contract for pool entries: claim a slot for an owner, and list the waiters to resume when it is
 * freed.
 */
package app.flowimpl;

import kotlin.coroutines.Continuation;

public abstract class Slot {
    public abstract Continuation[] collectResumes(Object any);

    public abstract boolean tryAcquire(Object any);
}
