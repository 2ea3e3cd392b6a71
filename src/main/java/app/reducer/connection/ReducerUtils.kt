/*
 * Gives the connection reducers one shared guard and two state edits. expectState runs its block
 * only when the operation equals the expected value; otherwise it returns the state unchanged with
 * a ReportIllegalStateCmd. resetState and withCommand return copies, so callers can nest them, as
 * in withCommand(resetState(c), event).
 */
package app.reducer.connection

import app.connect2.ConnectState
import app.connect2.ConnectViewState
import app.events2.EventProvider
import flow.state.OneTimeEvent
import flow.state.Update
import flow.state.createSingleUpdate
import app.vpn.command.ReportIllegalStateCmd

object ReducerUtils {

    @JvmStatic
    fun expectState(
        c: ConnectViewState,
        expected: ConnectState,
        block: (ConnectViewState) -> Update<ConnectViewState>
    ): Update<ConnectViewState> {
        return if (c.operation == expected) {
            block(c)
        } else {
            createSingleUpdate(
                c,
                ReportIllegalStateCmd("Expected `${expected}` but was `${c.operation}`")
            )
        }
    }

    @JvmStatic
    fun resetState(c: ConnectViewState): ConnectViewState {
        return c.copy(
            operation = ConnectState.Ready.INSTANCE
        )
    }

    @JvmStatic
    fun withCommand(c: ConnectViewState, event: EventProvider): ConnectViewState {
        return c.copy(
            navigate = OneTimeEvent(event)
        )
    }

}
