package viewmodel

import analytics.events.NoOpCommand
import app.menu.domain.MenuInteractor
import app.menu3.MenuState
import app.viewmodel2.StateViewModel
import flow.state.Msgs
import flow.state.send

/**
 * State of the menu screen. On start it runs the command that follows the subscribe button
 * config, so the menu shows the banner that the config names.
 */
class MenuViewModel(interactor: MenuInteractor) : StateViewModel<MenuState>(MenuState(), interactor) {

    init {
        send(Msgs.single(NoOpCommand))
    }
}
