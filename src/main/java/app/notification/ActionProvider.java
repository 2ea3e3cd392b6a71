/*
 * Marker for a no-argument function that provides an action.
 */
package app.notification;

import kotlin.jvm.functions.Function0;

public interface ActionProvider extends Function0 {
}
