package app.analytics3

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.AppContextHolder

/**
 * Analytics
 *
 * Firebase analytics wrapper with a lazily created FirebaseAnalytics instance.
 */
object Analytics {

    /**
     * Created on the first logged event, so AllConnectHelper.context must be set before then; lazy
     * creates it only once, even across threads.
     */
    private val lazyAnalytics = lazy {
        FirebaseAnalytics.getInstance(
            AppContextHolder.context
        )
    }

    private val analytics: FirebaseAnalytics
        get() = lazyAnalytics.value

    /**
     * Logs simple event without parameters.
     */
    fun logEvent(event: String) {
        analytics.logEvent(event, Bundle())
    }

    /**
     * Logs event with parameters payload.
     */
    fun logEventWithParams(event: String, params: Bundle) {
        analytics.logEvent(event, params)
    }

}
