package app.reducer.connection

import app.connect2.ConnectViewState
import app.connectmode.ConnectModeState
import flow.state.Message2
import flow.state.Update
import flow.state.noCommands

data class OnConnectModeStateUpdatedMsg(
    private val connectModeState: ConnectModeState
) : Message2 {

    /**
     * Only connectModeState changes; the operation and connection state are kept and no command is
     * issued.
     */
    override fun reduce(c: ConnectViewState): Update {
        return noCommands(
            c.copy(
                connectModeState = connectModeState
            )
        )
    }
}
