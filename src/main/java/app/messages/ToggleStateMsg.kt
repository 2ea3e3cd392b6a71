package app.messages

import app.connect2.MainViewState
import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate

/**
 * The browser feature's switch: the home screen shows its browser button only while it is enabled.
 */
data class ToggleStateMsg(val enabled: Boolean) : Message2<MainViewState> {
    override fun invoke(state: MainViewState): Update<MainViewState> =
        createUpdate(state.copy(isBrowserButtonVisible = enabled))
}
