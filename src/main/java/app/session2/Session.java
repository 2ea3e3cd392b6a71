/*
 * Session with suspending load and save, plus a shared flow of its states.
 */
package app.session2;

import kotlinx.coroutines.flow.SharedFlow;

import kotlin.coroutines.Continuation;

public interface Session {
    Object load(Continuation continuation);

    Object save(Continuation continuation);

    SharedFlow states();
}
