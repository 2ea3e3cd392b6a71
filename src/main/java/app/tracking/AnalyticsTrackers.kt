package app.tracking

import app.contracts.BundleSaver
import tracking.AnalyticsTracker

/**
 * The tracker the screens use: each event goes to [bundleSaver], which logs it to Firebase Analytics.
 */
fun createAnalyticsTracker(bundleSaver: BundleSaver): AnalyticsTracker =
    AnalyticsTracker { event -> bundleSaver.saveBundle(event) }
