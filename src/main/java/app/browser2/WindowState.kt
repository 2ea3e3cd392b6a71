/*
 * Models a browser window as a home or web page variant that share an id, top bar state, bottom
 * bar navigation state and an optional screenshot key.
 */
package app.browser2

sealed interface WindowState {
  val id: Long
  val topBarState: TopBarState
  val bottomBarState: NavigationState
  val screenshot: WindowKey?

  data class HomeWindow(
    override val id: Long,
    val title: String,
    override val topBarState: TopBarState,
    override val bottomBarState: NavigationState,
    override val screenshot: WindowKey? = null
  ) : WindowState
  {
    /** A home window named by its navigation state, with no screenshot yet. */
    constructor(id: Long, title: String, topBarState: TopBarState, navigationState: NavigationState) :
      this(id, title, topBarState, navigationState, null)
  }

  /**
   * Adds the page URL and an optional saved web view state map, null unless given.
   */
  data class WebPageWindow(
    override val id: Long,
    val title: String,
    override val topBarState: TopBarState,
    override val bottomBarState: NavigationState,
    override val screenshot: WindowKey? = null,
    val url: String,
    val webViewState: Map<*, *>? = null
  ) : WindowState
}
