/*
 * Marker for a one-argument function type used for ad fetching.
 */
package admob;

import kotlin.jvm.functions.Function1;

public interface AdFetcher extends Function1 {
}
