package preferences

import app.browser2.WindowKey
import java.util.concurrent.atomic.AtomicLong

/**
 * In-memory storage of the browser: the window id counter and the keys saved from pages. One instance
 * serves the whole app.
 */
class PreferencesStorage {
    private val lastWindowId = AtomicLong(0L)
    private val savedKeys = mutableListOf<WindowKey>()

    /** Window ids start at 1 and are never reused. */
    fun nextWindowId(): Long = lastWindowId.incrementAndGet()

    @Synchronized
    fun save(key: WindowKey) {
        savedKeys.add(key)
    }

    @Synchronized
    fun savedKeys(): List<WindowKey> = savedKeys.toList()
}
