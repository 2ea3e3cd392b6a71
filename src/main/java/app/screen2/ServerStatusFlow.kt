/*
 * Runs the server status fetch as a one-step flow, then emits SplashLaunchFlow so the splash
 * sequence continues whatever the fetch returned.
 */
package app.screen2

import app.ads.splash.SplashLaunchFlow
import app.server.ServerStatusInitRepo
import flow.state.FlowProvider
import flow.state.Msgs
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

object ServerStatusFlow : ScreenFlowAction {

  override fun toString(): String = Msgs.commandName(this)

  class ServerStatusFlowFactory(
    private val serverRepo: ServerStatusInitRepo
  ) : FlowProvider<ServerStatusFlow> {

    override fun createFlow(action: ServerStatusFlow): Flow<Any> {
      return flow {
        // Fetch the server status; the result is not checked.
        withContext(NonCancellable) { serverRepo.fetch() }

        // Emitted only once the fetch returns normally; an exception from the fetch ends the flow
        // without this message.
        emit(SplashLaunchFlow)
      }
    }
  }
}
