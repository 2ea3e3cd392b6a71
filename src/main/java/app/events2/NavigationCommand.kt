/*
 * Wraps a navigation destination event, either alone or paired with a result value, behind the
 * EventProvider interface.
 */
package app.events2

sealed interface NavigationCommand : EventProvider {

  data class Regular(private val destination: Event) : NavigationCommand {
    override fun getEvent(): Event = destination
  }

  data class WithResult(
    private val destination: TypedEvent,
    val result: Any?
  ) : NavigationCommand {
    override fun getEvent(): TypedEvent = destination
  }
}
