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

  companion object {
    val defaultState = Home()
  }
}
