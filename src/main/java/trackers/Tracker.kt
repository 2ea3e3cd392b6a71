package trackers

/** The app-wide trace block, under the name the splash module imports. */
typealias Tracker = tracking.Tracker
