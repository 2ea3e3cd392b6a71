/*
 * Marks ads as initialized on the splash state and pairs that first change with ServerStatusFlow.
 */
package app.ads.splash

import app.splash.SplashViewState
import app.splash.updateLoadState
import app.screen2.ServerStatusFlow
import flow.state.Message2
import flow.state.Update
import flow.state.createSingleUpdate
import flow.state.createUpdate
import flow.state.msgName

object GatedAdFlow : Message2<SplashViewState> {

  override fun invoke(state: SplashViewState): Update<SplashViewState> = when {
    // A repeat returns the state unchanged without ServerStatusFlow, so repeats do not start it
    // again.
    state.loadState.isAdsInitialized -> createUpdate(state)
    else -> createSingleUpdate(
      state.updateLoadState { it.copy(isAdsInitialized = true) },
      ServerStatusFlow)
  }

  override fun toString(): String = msgName(this)

}
