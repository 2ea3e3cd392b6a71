package app.events2

/**
 * Both variants expose the wrapped destination as event. Only WithResult carries a result.
 */
sealed interface NavigationCommand : EventProvider {

  data class Regular(private val destination: Event) : NavigationCommand {
    override val event: Event
      get() = destination
  }

  data class WithResult(
    private val destination: TypedEvent<Any?>,
    val result: Any?
  ) : NavigationCommand {
    override val event: TypedEvent<Any?>
      get() = destination
  }
}
