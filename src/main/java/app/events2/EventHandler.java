package app.events2;

import tu.p_2;

/**
 * Marker type over p_2 that adds no members of its own.
 */
public interface EventHandler extends p_2 {
}
