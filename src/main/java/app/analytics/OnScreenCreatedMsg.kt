/*
 * Records which confirmation screen was created by copying it into the view state, and emits a
 * ScreenCreatedEvent alongside that update.
 */
package app.analytics

import confirmation.ConfirmationType
import app.connect2.ConfirmationViewState
import app.events.ScreenCreatedEvent
import flow.state.Message2
import flow.state.Msgs

data class OnScreenCreatedMsg(private val screen: ConfirmationType) : Message2<ConfirmationViewState> {
    override fun invoke(state: ConfirmationViewState) =
        Msgs.createSingleUpdate(state.copy(screen = screen), ScreenCreatedEvent)
}
