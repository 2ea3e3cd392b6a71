package host

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host part: Firebase Analytics collects nothing under Robolectric, so this shadow keeps the events
 * handed to it. A test class uses it with `@Config(shadows = [LoggedAnalytics::class],
 * instrumentedPackages = ["com.google.firebase.analytics"])`.
 */
@Implements(FirebaseAnalytics::class)
class LoggedAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events.add(name to (params ?: Bundle()))
    }

    companion object {
        val events = CopyOnWriteArrayList<Pair<String, Bundle>>()

        /** The first event logged with [param] = [value], waiting for it as [passTime] does. */
        fun awaitEvent(param: String, value: String): Pair<String, Bundle>? {
            passTime { events.any { it.second.getString(param) == value } }
            return events.firstOrNull { it.second.getString(param) == value }
        }
    }
}
