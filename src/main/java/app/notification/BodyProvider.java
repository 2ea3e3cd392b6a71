/*
 * Marker for a no-argument function that provides a body.
 */
package app.notification;

import kotlin.jvm.functions.Function0;

public interface BodyProvider extends Function0 {
}
