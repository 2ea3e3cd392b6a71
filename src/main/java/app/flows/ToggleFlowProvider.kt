/*
 * Turns the ToggleFlowProvider command into a flow that emits one ToggleStateMsg. The message's
 * enabled value is read from the BrowserFeatureFlag config.
 */
package app.flows

import app.content.FlowSource
import app.feature.FlowRepository
import app.feature.invoke
import app.features.BrowserFeatureFlag
import app.messages.ToggleStateMsg
import app.semantics.flow.firstOf
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object ToggleFlowProvider : FlowCommand {

  class Provider(
    private val store: FlowSource,
    private val syncer: FlowRepository,
  ) : FlowProvider<Action> {
    override fun createFlow(action: Action): Flow<ToggleStateMsg> =
      buildFlow(action as ToggleFlowProvider)

    fun buildFlow(command: ToggleFlowProvider) = flow {
      // Uses the imported invoke operator on the repository to fetch the config for this flag.
      val config = syncer(BrowserFeatureFlag.INSTANCE)
      // isEnabled is resolved against the store with firstOf, the same helper RefreshFlowProvider
      // uses for the banner position.
      val enabled = config.isEnabled.firstOf(store)
      val msg = ToggleStateMsg(enabled = enabled)
      emit(msg)
      return@flow
    }
  }
}
