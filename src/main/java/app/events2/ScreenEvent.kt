package app.events2

/**
 * Opens the destination and closes the current screen (the up / StreamProcessor branch).
 */
sealed interface ScreenEvent : EventProvider {

  /** A deep link opened this way falls back to the fallback url when no route takes it. */
  data class Exit(private val destination: Event) : ScreenEvent, FallbackProvider {
    override fun getEvent(): Event = destination
  }
}
