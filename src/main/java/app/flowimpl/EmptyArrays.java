/*
 * Shared zero-length Continuation array, so a caller with nothing to resume can return it without
 * allocating.
 */
package app.flowimpl;

import kotlin.coroutines.Continuation;

public abstract class EmptyArrays {
    public static final Continuation[] emptyResumes = new Continuation[0];
}
