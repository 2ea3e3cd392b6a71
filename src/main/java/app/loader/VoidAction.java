/*
 * Marker for no-argument actions that produce no result.
 */
package app.loader;

import kotlin.jvm.functions.Function0;

public interface VoidAction extends Function0 {
}
