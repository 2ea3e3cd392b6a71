package presentation

import app.connect2.ConfirmationViewState
import app.events.AnalyticsAction
import app.events.EventRouter
import app.events.LogAnalyticsEffect
import app.events.ScreenCreatedEvent
import app.events.StoreListener
import app.viewmodel2.StateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * View model of DisconnectConfirmDialog. It keeps the dialog's ConfirmationViewState and runs the
 * commands of its messages through the event router: a logged analytics event goes out as an
 * [AnalyticsAction], and the screen-created event asks [StoreListener] whether the exit ad is
 * shown.
 */
class DisconnectViewModel(
    repository: EventRouter,
) : StateViewModel<ConfirmationViewState>(ConfirmationViewState(), CommandRunner(repository)) {

    private class CommandRunner(
        private val router: EventRouter,
    ) : (Any?) -> Flow<Any?> {
        override fun invoke(command: Any?): Flow<Any?> = when (command) {
            is LogAnalyticsEffect -> router(AnalyticsAction(command.screenName, command.event))
            ScreenCreatedEvent -> router(StoreListener)
            // The dialog's messages emit no other command.
            else -> emptyFlow()
        }
    }
}
