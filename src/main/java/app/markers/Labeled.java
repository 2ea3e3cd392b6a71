package app.markers;

import kotlin.jvm.functions.Function0;

/**
 * Marker with no members of its own; takes no arguments.
 */
public interface Labeled extends Function0 {
}
