package analytics.secondary

/** The second app-wide trace block of a part's scope (tracking.Tracker). */
typealias SecondaryTracker = tracking.Tracker
