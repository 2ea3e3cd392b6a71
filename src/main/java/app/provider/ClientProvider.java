package app.provider;

import tu.a_2;

/**
 * Adds no members; any ClientProvider can be used wherever a_2 is expected.
 */
public interface ClientProvider extends a_2 {
}
