/*
 * Declares a Continuation-based handler that processes a request for a parameter source.
 */
package ads;

import app.events2.ParametersSource;

public interface SuspendRequestHandler {
   Object handleRequest(ParametersSource source, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
