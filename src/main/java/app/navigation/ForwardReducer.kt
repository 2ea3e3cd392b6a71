package app.navigation

import app.banner.ScreenState
import app.banner.TargetScreen
import app.banner.updateScreenEvents
import app.banner.withScreenNavigation
import app.events2.eventProviderOf
import flow.state.Message
import flow.state.emptyEvent
import flow.state.msgName
import flow.state.toUpdate

object ForwardReducer : Message<ScreenState> {
  /**
   * Before initialization this queues navigation to TargetScreen; afterwards it clears any pending
   * navigation.
   */
  override fun invoke(state: ScreenState) =
    if (state.isInitialized)
      state.updateScreenEvents { copy(navigate = emptyEvent()) }.toUpdate()
    else
      state.withScreenNavigation(eventProviderOf(TargetScreen)).toUpdate()

  override fun toString() =
    msgName(this)
}
