/*
 * A single execute method, in Kotlin's compiled suspend-function calling style.
 */
package app.exec;

import kotlin.coroutines.Continuation;

public interface Executable {
    Object execute(Continuation continuation);
}
