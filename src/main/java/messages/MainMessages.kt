package messages

import app.connect2.MainViewState
import app.events2.DispatchBuildersKt.createThird
import app.menu.screen.MenuScreen
import app.share.events.ShareEvent
import flow.state.Message2
import flow.state.OneTimeEvent
import flow.state.Update
import flow.state.createUpdate
import navigation.NavigationEvents

/**
 * The home screen's own messages (MainActivity).
 */
object MainMessages {

    /**
     * On every start the content-ad (update) dialog is checked again, so a promoted app installed
     * meanwhile is seen.
     */
    fun started(): Message2<MainViewState> = Started

    /** Leaving the foreground changes nothing in the home state. */
    fun stopped(): Message2<MainViewState> = Stopped

    /** Opens the in-app browser. */
    fun browserClicked(): Message2<MainViewState> = BrowserClicked

    private object Started : Message2<MainViewState> {
        override fun invoke(state: MainViewState): Update<MainViewState> =
            createUpdate(state.copy(checkIfShowUpdateDialog = OneTimeEvent(Unit)))
    }

    private object Stopped : Message2<MainViewState> {
        override fun invoke(state: MainViewState): Update<MainViewState> = createUpdate(state)
    }

    private object BrowserClicked : Message2<MainViewState> {
        override fun invoke(state: MainViewState): Update<MainViewState> =
            createUpdate(state.copy(navigate = OneTimeEvent(createThird(NavigationEvents))))
    }
}

/** Opens the menu. */
object MenuClicked : Message2<MainViewState> {
    override fun invoke(state: MainViewState): Update<MainViewState> =
        createUpdate(state.copy(navigate = OneTimeEvent(createThird(MenuScreen))))
}

/** Shares the app. */
object ShareClicked : Message2<MainViewState> {
    override fun invoke(state: MainViewState): Update<MainViewState> =
        createUpdate(state.copy(navigate = OneTimeEvent(createThird(ShareEvent))))
}
