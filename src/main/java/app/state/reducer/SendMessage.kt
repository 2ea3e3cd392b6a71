/*
 * Reducer that submits the typed input of the window with itemId. SearchUrlResolver turns that
 * input into an address, and the window becomes a web page showing it. createPlan builds the new
 * window and its flags. invoke captures them in a SendPlan and uses them to pick the extra event:
 * a toast for blank input, a load request when the window was already a web page, and nothing
 * otherwise.
 */
package app.state.reducer

import app.browser2.NavigationState.WebPageNavigationState
import app.browser2.WindowState
import app.browser2.WindowState.WebPageWindow
import app.browser2.WindowsState
import app.connect.util.mapFirstBrowser
import app.events2.DispatchBuildersKt.createThird
import app.messages.EmptyInputMessage
import app.search.SearchUrlResolver
import app.toast2.ToastScreen
import flow.state.OneTimeEvent

class SendMessage(
    private val itemId: Long,
    private val source: SearchUrlResolver,
) : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState {
        // Filled by the mapping lambda. It stays null when no window has itemId, and then the
        // original state is returned unchanged.
        var plan: SendPlan? = null
        return state.copy(
            windows = mapFirstBrowser(state.windows, { it.id == itemId }) { current ->
                val next = createPlan(current)
                plan = next
                next.item
            }
        ).let { update ->
            val result = plan ?: return state
            when {
                // Blank input only raises a toast; the window list stays as it was.
                result.empty -> state.copy(navigate = OneTimeEvent(createThird(ToastScreen(EmptyInputMessage))))
                // A window converted from another type gets no loadNewUrl; only an existing web
                // page requests a load.
                result.existing -> update.copy(loadNewUrl = OneTimeEvent(result.text))
                else -> update
            }
        }
    }

    class SendPlan(
        val item: WindowState,
        val empty: Boolean,
        val existing: Boolean = false,
        val text: String = "",
    )

    /**
     * Trimming is used only for the blank check; resolve still receives the untrimmed userInput.
     */
    private fun createPlan(current: WindowState): SendPlan {
        val text = current.topBarState.userInput.trim()
        /**
         * Example: "   " trims to empty, giving an empty plan that keeps the window as it was.
         */
        if (text.isEmpty()) return SendPlan(item = current, empty = true)
        val resolved = source.resolve(current.topBarState.userInput)
        /**
         * The resolved address replaces both pageUrl and userInput, so the bar shows the resolved
         * text rather than what was typed.
         */
        val nextBar = current.topBarState.copy(pageUrl = resolved, userInput = resolved)
        val item = when (current) {
            is WebPageWindow -> current.copy(title = resolved, topBarState = nextBar, url = resolved)
            else -> WebPageWindow(
                id = itemId,
                title = resolved,
                topBarState = nextBar,
                bottomBarState = WebPageNavigationState(),
                url = resolved,
            )
        }
        return SendPlan(
            item = item,
            empty = false,
            existing = current is WebPageWindow,
            text = resolved,
        )
    }
}
