/*
 * Marker for a no-argument function that provides text.
 */
package app.notification;

import kotlin.jvm.functions.Function0;

public interface TextProvider extends Function0 {
}
