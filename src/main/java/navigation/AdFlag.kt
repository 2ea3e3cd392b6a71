package navigation

import app.events2.Event

/**
 * Opens the main screen after the splash; with [noAnimation] the activity starts without a
 * transition.
 */
data class AdFlag(val noAnimation: Boolean = false) : Event
