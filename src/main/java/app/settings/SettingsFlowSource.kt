/*
 * Turns the SettingsFlowSource object into a flow that emits one ShowAdsRequestedMsg, built from
 * the first value of the Logger2 settings flow.
 */
package app.settings

import app.ads4.ShowAdsRequestedMsg
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import user.Logger2

object SettingsFlowSource : Source {

  class Provider(private val settings: Logger2) : FlowProvider<Action> {
    override fun createFlow(action: Action): Flow<ShowAdsRequestedMsg> =
      createFlow(action as SettingsFlowSource)

    fun createFlow(source: SettingsFlowSource) = flow {
      val isVipUser = settings().first()
      emit(ShowAdsRequestedMsg(isVipUser))
      return@flow
    }
  }
}
