/*
 * One execute method: a Continuation goes in and an Object comes out.
 */
package app.exec;

import kotlin.coroutines.Continuation;

public interface Task2 {
    Object execute(Continuation continuation);
}
