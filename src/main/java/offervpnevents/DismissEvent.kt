package offervpnevents

import app.connect2.CynoZaConnectionState
import app.events2.DispatchBuildersKt.createSecond
import flow.state.Message2
import flow.state.Msgs
import flow.state.OneTimeEvent
import flow.state.Update

/** The user declines the offer: the dialog answers its screen with false (don't connect). */
object DismissEvent : Message2<CynoZaConnectionState> {
    override fun invoke(state: CynoZaConnectionState): Update<CynoZaConnectionState> =
        Msgs.createUpdate(state.copy(navigate = OneTimeEvent(createSecond(state.screen, false))))
}
