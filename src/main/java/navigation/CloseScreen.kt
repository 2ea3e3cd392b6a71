package navigation

import app.events2.EventBase

/**
 * Closes the current screen. It has no route of its own: as an EventBase it reaches the host's
 * default dispatcher, whose close step finishes the activity.
 */
object CloseScreen : EventBase()
