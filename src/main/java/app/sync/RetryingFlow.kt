/*
 * Turns each sender update into a connection check. It emits true only when the remote service
 * connects, and runs one extra check before the first update arrives.
 */
package app.sync

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class RetryingFlow(
    private val flowSource: Sender,
    private val attemptClient: RemoteService,
) : Source<Boolean> {

    // Checks the connection once on start and again on every update.
    override operator fun invoke(): Flow<Boolean> {
        val source = flowSource.updates()
        return source.map { retryAttempt() }.onStart { emit(retryAttempt()) }
    }

    /**
     * A network error is retried after a 3-second pause, and an auth error returns false at once.
     * Starting from attempt 0, up to four connects run with three delays, about 9 s in all, before
     * false.
     */
    private suspend fun retryAttempt(attempt: Int = 0): Boolean {
        return when (attemptClient.connect()) {
            ConnectResult.SUCCESS -> true
            ConnectResult.AUTH_ERROR -> false
            ConnectResult.NETWORK_ERROR -> {
                if (attempt >= 3)
                    return false

                delay(3.seconds)
                retryAttempt(attempt + 1)
            }
        }
    }
}
