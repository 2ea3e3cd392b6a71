package app.events2

/**
 * Opens the destination and closes the current screen (the up / StreamProcessor branch).
 */
sealed interface ScreenEvent : EventProvider {

  data class Exit(private val destination: Event) : ScreenEvent {
    override fun getEvent(): Event = destination
  }
}
