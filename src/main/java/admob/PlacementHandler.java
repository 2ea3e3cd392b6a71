/*
 * Suspending handler that takes a placement name and a continuation.
 */
package admob;

import kotlin.coroutines.Continuation;

public interface PlacementHandler {
    Object handle(String placement, Continuation continuation);
}
