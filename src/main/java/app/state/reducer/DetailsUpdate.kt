/*
 * Reducer that rewrites the top bar of the window with itemId: primary sets bar visibility,
 * secondary sets close-button visibility, and label becomes pageUrl.
 */
package app.state.reducer

import app.browser2.WindowsState
import app.connect.util.updateById

class DetailsUpdate(
    private val itemId: Long,
    private val primary: Boolean,
    private val secondary: Boolean,
    private val label: String,
) : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState =
        state.copy(windows = updateById(state.windows, itemId) {
            // userInput is reset to an empty string, so any text the user had typed is dropped
            // when these details change.
            it.copy(
                isTopBarVisible = primary,
                isCloseButtonVisible = secondary,
                pageUrl = label,
                userInput = "",
            )
        })
}
