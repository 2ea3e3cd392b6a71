/*
 * Marker for no-argument load actions invoked as functions.
 */
package app.loader;

import kotlin.jvm.functions.Function0;

public interface LoadAction extends Function0 {
}
