package host

import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import java.time.Duration
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * Lets App start anew in this JVM after a test: Koin and App's once-only component are let go, and so are the process
 * singletons that a device makes anew with each process (they hold the last App's Koin objects and preferences).
 */
fun endApp() {
    stopKoin()
    val holder = app.di8.AppComponent::class.java.getDeclaredField("delegate").apply { isAccessible = true }.get(null)
    holder.javaClass.getDeclaredField("value").apply { isAccessible = true }.set(holder, null)
    listOf(app.server.ServerManager::class.java, app.ads8.AdsManager::class.java, com.free.config.ConfigManager::class.java)
        .forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
    com.blankj.utilcode.util.Utils::class.java.getDeclaredField("sApp").apply { isAccessible = true }.set(null, null)
    (SPUtils::class.java.getDeclaredField("SP_UTILS_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** The app waits on background threads as well as on its timers, so real time passes too (up to [steps] half-seconds). */
fun passTime(steps: Int = 80, until: () -> Boolean) {
    for (step in 0 until steps) {
        if (until()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(250)
    }
}
