package emptyevent

import app.events2.Event

/**
 * A banner slot with no content: sent instead of a screen when the banner's path is empty.
 */
object EmptyEvent : Event
