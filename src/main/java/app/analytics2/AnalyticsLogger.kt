/*
 * Forwards named events with their bundles to a FirebaseAnalytics instance that the supplied
 * provider builds on first use, which lets tests pass their own instance.
 */
package app.analytics2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

public class AnalyticsLogger(
    provider: () -> FirebaseAnalytics = DefaultAnalyticsProvider,
) {
    /**
     * Unsynchronized lazy: first access is expected from a single thread.
     */
    private val analytics by lazy(LazyThreadSafetyMode.NONE) {
        provider()
    }

    public fun logEvent(eventName: String, bundle: Bundle) {
        analytics.logEvent(eventName, bundle)
    }

    internal object DefaultAnalyticsProvider : () -> FirebaseAnalytics {
        override fun invoke(): FirebaseAnalytics {
            return Firebase.analytics
        }
    }
}
