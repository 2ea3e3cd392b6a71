package app.provider;

import kotlin.jvm.functions.Function0;

/**
 * Adds no members; any ClientProvider can be used wherever a_2 is expected.
 */
public interface ClientProvider extends Function0 {
}
