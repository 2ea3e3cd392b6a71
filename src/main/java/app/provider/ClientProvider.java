package app.provider;

import kotlin.jvm.functions.Function0;

/**
 * Adds no members; any ClientProvider can be used wherever a Function0 is expected.
 */
public interface ClientProvider extends Function0 {
}
