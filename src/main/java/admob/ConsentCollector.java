package admob;

import kotlin.coroutines.Continuation;

/**
 * A suspendable step that gathers consent, driven by a continuation.
 */
public interface ConsentCollector {
    Object collect(Continuation continuation);
}
