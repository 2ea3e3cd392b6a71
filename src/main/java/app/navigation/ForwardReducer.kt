/*
 * Reduces a screen state by queueing navigation to TargetScreen while it is uninitialized, and by
 * consuming any pending navigation once it is.
 */
package app.navigation

import app.banner.ScreenState
import app.banner.TargetScreen
import app.banner.isInitialized
import app.banner.updateScreenEvents
import app.banner.withScreenNavigation
import app.events2.DispatchBuildersKt.createThird
import flow.state.ConsumedEvent
import flow.state.Message2
import flow.state.msgName
import flow.state.createUpdate

object ForwardReducer : Message2<ScreenState> {
  override fun invoke(state: ScreenState) =
    if (state.isInitialized)
      /**
       * Once BackReducer has set the flag, this branch clears navigation.
       */
      createUpdate(state.updateScreenEvents { copy(navigate = ConsumedEvent.instance) })
    else
      createUpdate(state.withScreenNavigation(createThird(TargetScreen)))

  override fun toString() =
    msgName(this)
}
