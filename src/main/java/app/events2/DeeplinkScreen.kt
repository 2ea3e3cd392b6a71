package app.events2

/**
 * A deep link to open; routes pick it by the url's path.
 */
data class DeeplinkScreen(val url: String) : Event
