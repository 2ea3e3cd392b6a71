/*
 * Marker for a one-argument function type used for ad loading.
 */
package admob;

import kotlin.jvm.functions.Function1;

public interface AdLoadFunction extends Function1 {
}
