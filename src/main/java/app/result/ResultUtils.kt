package app.result

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

// Flattens a nested result, keeping the outer failure if there is one.
fun <T> Result<Result<T>>.mapCatching(): Result<T> =
    exceptionOrNull()?.let { Result.failure(it) } ?: getOrThrow()

/**
 * runCatching alone would swallow coroutine cancellation, so it is rethrown after the block fails.
 */
suspend fun <T> runCatchingSuspend(context: CoroutineContext, block: suspend CoroutineScope.() -> T) = runCatching {
    withContext(context, block)
}.rethrowCancellation()

/**
 * Other failures pass through unchanged in the returned Result.
 */
fun <T> Result<T>.rethrowCancellation() = onFailure {
    if (it is CancellationException) throw it
}

/**
 * Flattens a nested result: the outer failure if there is one, else the inner result.
 */
fun <T> Result<Result<T>>.flatten(): Result<T> = mapCatching()
