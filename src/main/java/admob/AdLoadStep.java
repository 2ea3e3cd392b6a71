/*
 * A suspendable step of ad loading that takes a coroutine continuation.
 */
package admob;

import kotlin.coroutines.Continuation;

public interface AdLoadStep {
    Object execute(Continuation continuation);
}
