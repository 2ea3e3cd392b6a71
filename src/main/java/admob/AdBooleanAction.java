/*
 * Marker for a no-argument ad action that returns a boolean.
 */
package admob;

import kotlin.jvm.functions.Function0;

public interface AdBooleanAction extends Function0 {
}
