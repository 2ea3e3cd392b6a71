/*
 * Marker for a no-argument ad action invoked as a function.
 */
package admob;

import kotlin.jvm.functions.Function0;

public interface AdAction extends Function0 {
}
