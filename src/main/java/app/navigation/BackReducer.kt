/*
 * Reduces a screen state on its first message by marking it initialized and dropping any pending
 * navigation to TargetScreen; once initialized, it returns the state unchanged, wrapped in an
 * update.
 */
package app.navigation

import app.banner.ScreenState
import app.banner.TargetScreen
import app.banner.copy
import app.banner.isInitialized
import app.banner.updateScreenEvents
import app.events2.EventProvider
import flow.state.ConsumedEvent
import flow.state.Message2
import flow.state.OneTimeEvent
import flow.state.msgName
import flow.state.createUpdate

object BackReducer : Message2<ScreenState> {
  override fun invoke(state: ScreenState) =
    if (!state.isInitialized)
      createUpdate(state.copy(isInitialized = true).adjustNavigation())
    else createUpdate(state)

  override fun toString() =
    msgName(this)

  // replaces a pending navigation to TargetScreen
  private fun ScreenState.adjustNavigation(): ScreenState {
    val navigate = events.navigate
    return when {
      // A consumed event, or a pending one toward another target, passes through untouched.
      navigate is OneTimeEvent
        && (navigate.content as EventProvider).event is TargetScreen ->
        updateScreenEvents { copy(navigate = ConsumedEvent.instance) }

      else -> this
    }
  }
}
