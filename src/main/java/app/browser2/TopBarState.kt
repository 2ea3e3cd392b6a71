package app.browser2

data class TopBarState(
  val isTopBarVisible: Boolean,
  val isCloseButtonVisible: Boolean,
  val pageUrl: String = "",
  val progress: Int = 0,
  val userInput: String = "",
  val isUserEditing: Boolean = false,
) {
  /** Short form used by the presenter: showFind shows the top bar, showLock the close button. */
  constructor(showFind: Boolean, showLock: Boolean) :
    this(isTopBarVisible = showFind, isCloseButtonVisible = showLock, pageUrl = "")

  fun progress(): Int = progress

  /** The go-forward button of the address bar shows while the user edits the address. */
  fun isForwardVisible(): Boolean = isUserEditing

  companion object {
    val defaultState = TopBarState(
      isTopBarVisible = false,
      isCloseButtonVisible = true
    )
    /**
     * Unlike defaultState, this also hides the close button; both keep the top bar hidden.
     */
    val hiddenState = TopBarState(
      isTopBarVisible = false,
      isCloseButtonVisible = false
    )
  }
}
