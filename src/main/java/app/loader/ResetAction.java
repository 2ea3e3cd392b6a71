/*
 * Marker for no-argument reset actions invoked as functions.
 */
package app.loader;

import kotlin.jvm.functions.Function0;

public interface ResetAction extends Function0 {
}
