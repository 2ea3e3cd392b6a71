/*
 * Suspending fetch of a FetchRequest; the Continuation parameter follows Kotlin's suspend-call
 * convention.
 */
package app.fetch2;

import app.fetch.FetchRequest;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(FetchRequest request, Continuation continuation);
}
