/*
 * Turns the StatusFlowProvider command into a flow that emits a single
 * OnVpnConnectionStateCheckedMsg holding the connection state current at collection time.
 */
package app.flows

import app.messages.OnVpnConnectionStateCheckedMsg
import connection.ConnectionStateProvider
import flow.state.Action
import flow.state.FlowProvider
import flow.state.Msgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

object StatusFlowProvider : FlowCommand {
  override fun toString(): String = Msgs.commandName(this)

  class Provider(private val dataSource: ConnectionStateProvider) : FlowProvider<Action> {
    override fun createFlow(action: Action): Flow<OnVpnConnectionStateCheckedMsg> =
      buildFlow(action as StatusFlowProvider)

    fun buildFlow(command: StatusFlowProvider) = flow {
      // Takes only the first state. Later connection changes are not forwarded, so a fresh check
      // needs a new collection.
      val state = dataSource.state.first()
      emit(OnVpnConnectionStateCheckedMsg(state))
    }
  }
}
