/*
 * Suspendable loader of ad-unit configuration, driven by a continuation.
 */
package admob;

import kotlin.coroutines.Continuation;

public interface AdUnitFetcher {
    Object loadConfig(Continuation continuation);
}
