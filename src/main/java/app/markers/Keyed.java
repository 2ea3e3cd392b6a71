package app.markers;

import tu.Function1;

/**
 * Marker with no members of its own; takes one argument.
 */
public interface Keyed extends Function1 {
}
