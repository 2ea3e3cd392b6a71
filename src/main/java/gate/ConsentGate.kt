package gate

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs [onReady] once, the first time [await] is called; later awaits return at once. Concurrent
 * awaits wait for that one run to finish. [isReady] tells whether it has run yet.
 */
class ConsentGate(private val onReady: () -> Unit) {
    private val mutex = Mutex()

    @Volatile
    private var ready = false

    fun isReady(): Boolean = ready

    suspend fun await() {
        if (ready) return
        mutex.withLock {
            if (!ready) {
                onReady()
                ready = true
            }
        }
    }
}
