package offervpnevents

import app.connect2.CynoZaConnectionState
import app.events2.DispatchBuildersKt.createSecond
import flow.state.Message2
import flow.state.Msgs
import flow.state.OneTimeEvent
import flow.state.Update

/** The user accepts the offer: the dialog answers its screen with true (connect the VPN). */
object ConnectEvent : Message2<CynoZaConnectionState> {
    override fun invoke(state: CynoZaConnectionState): Update<CynoZaConnectionState> =
        Msgs.createUpdate(state.copy(navigate = OneTimeEvent(createSecond(state.screen, true))))
}
