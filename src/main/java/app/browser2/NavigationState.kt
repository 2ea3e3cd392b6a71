package app.browser2

sealed interface NavigationState {
  data class Home(
    override val isBackwardAvailable: Boolean = false,
    override val isForwardAvailable: Boolean = false,
  ) : Navigable, NavigationState

  /**
   * Unlike Home, a web page allows going back by default.
   */
  data class WebPage(
    override val isBackwardAvailable: Boolean = true,
    override val isForwardAvailable: Boolean = false,
  ) : Navigable, NavigationState

  /**
   * Not Navigable, so it has no back or forward flags.
   */
  object NoNavigationState : NavigationState

  sealed interface Navigable {
    val isBackwardAvailable: Boolean
    val isForwardAvailable: Boolean
  }

  /** Back/forward availability of the bottom bar arrows. */
  data class ArrowAvailability(
    val isBackwardAvailable: Boolean,
    val isForwardAvailable: Boolean,
  )

  /** Builds the state of a freshly opened web page. */
  object WebPageNavigationState {
    operator fun invoke(): NavigationState = WebPage()
  }

  /** Java access: NavigationState.INSTANCE.initial(). */
  object INSTANCE {
    @JvmStatic
    fun initial(): NavigationState = defaultState
  }

  companion object {
    /** The state of a new window: home, with no history. */
    fun initial(): NavigationState = defaultState

    val defaultState = Home()
  }
}
