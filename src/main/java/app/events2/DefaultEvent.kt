package app.events2

/**
 * Opens the destination (the send / AsyncProcessor branch of a Dispatcher).
 */
data class DefaultEvent(private val destination: Event) : EventProvider {
  override fun getEvent(): Event = destination
}
