package app.browser2

data class TopBarState(
  val isTopBarVisible: Boolean,
  val isCloseButtonVisible: Boolean,
  val pageUrl: String = "",
  val progress: Int = 0,
  val userInput: String = "",
  val isUserEditing: Boolean = false,
) {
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
