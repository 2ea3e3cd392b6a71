package app.timeouts

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs [initializer] once, for the first caller of [await]; later callers wait for it and get the
 * same config. A failed run is tried again by the next caller.
 */
class InitGate(private val initializer: Initializer) {

    interface Initializer {
        suspend fun initialize(): FirebaseRemoteConfig
    }

    private val mutex = Mutex()

    @Volatile
    private var value: FirebaseRemoteConfig? = null

    fun isInitialized(): Boolean = value != null

    suspend fun await(): FirebaseRemoteConfig =
        value ?: mutex.withLock {
            value ?: initializer.initialize().also { value = it }
        }
}
