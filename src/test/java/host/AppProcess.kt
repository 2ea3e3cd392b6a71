package host

import android.os.Looper
import java.time.Duration
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** Lets App start anew in this JVM after a test: Koin and App's once-only component are let go. */
fun endApp() {
    stopKoin()
    val holder = app.di8.AppComponent::class.java.getDeclaredField("delegate").apply { isAccessible = true }.get(null)
    holder.javaClass.getDeclaredField("value").apply { isAccessible = true }.set(holder, null)
}

/** The app waits on background threads as well as on its timers, so real time passes too (up to [steps] half-seconds). */
fun passTime(steps: Int = 80, until: () -> Boolean) {
    for (step in 0 until steps) {
        if (until()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(250)
    }
}
