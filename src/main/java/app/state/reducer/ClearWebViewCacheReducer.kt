package app.state.reducer

import app.browser2.WindowsState
import flow.state.OneTimeEvent

/** Raises the event that makes the browser clear the WebView cache. */
class ClearWebViewCacheReducer : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState =
        state.copy(clearWebViewCache = OneTimeEvent(Unit))
}
