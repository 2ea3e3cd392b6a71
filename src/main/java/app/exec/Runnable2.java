/*
 * An interface with one execute method taking a coroutine Continuation.
 */
package app.exec;

import kotlin.coroutines.Continuation;

public interface Runnable2 {
    Object execute(Continuation continuation);
}
