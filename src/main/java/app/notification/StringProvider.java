/*
 * Marker for a no-argument function that returns a string.
 */
package app.notification;

import kotlin.jvm.functions.Function0;

public interface StringProvider extends Function0<String> {
}
