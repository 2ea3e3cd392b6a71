package app.analytics

/** Sends the analytics events of one screen ([analytics.AnalyticsRequest]). */
typealias EventTracker = analytics.AnalyticsRequest
