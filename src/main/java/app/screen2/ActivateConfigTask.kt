/*
 * Builds the flow that, when the VPN is not connected, runs the reset, load, clear and activation
 * actions in that fixed order. The steps run under NonCancellable, so once the first one starts,
 * all four run to their end even if the collector is cancelled. The flow emits no values.
 * TaskRouter maps this object to its factory.
 */
package app.screen2

import admob.ClearAction
import app.connection.ConnectionStateProvider
import app.factories.TaskRunner
import app.loader.LoadAction
import app.loader.VoidAction
import app.vpn.state2.VpnState
import flow.state.FlowProvider
import flow.state.Msgs
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** Runs the reset actions and then the activator unless the VPN is connected. */
object ActivateConfigTask : Tracker {
    
    
    override fun toString(): String = Msgs.commandName(this)
    
    class ActivateConfigTaskFactory(
        private val store: ConnectionStateProvider,
        private val trigger: LoadAction,
        private val activator: TaskRunner,
        private val resetter: VoidAction,
        private val clearer: ClearAction,
    ) : FlowProvider<ActivateConfigTask> {
        override fun createFlow(task: ActivateConfigTask): Flow<Unit> = flow {
            // Only the first state value is read, so this is a one-time check when the flow is
            // collected. A later change to Connected does not stop the sequence.
            if (store.getState().first() !is VpnState.Connected) {
                withContext(NonCancellable) {
                    resetter.invoke()
                    trigger.invoke()
                    clearer.invoke()
                    activator.execute()
                }
            }
        }
    }
}
