/*
 * Suspending handler for a DynamicContentRef, seen from Java as taking a Continuation.
 */
package app.content;

import app.dynamic.content.DynamicContentRef;

import kotlin.coroutines.Continuation;

public interface Handler2 {
    Object handle(DynamicContentRef ref, Continuation continuation);
}
