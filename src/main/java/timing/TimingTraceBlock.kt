package timing

/** The second app-wide trace block of a part's scope (tracking.Tracker), under the legacy module's name. */
typealias TimingTraceBlock = tracking.Tracker
