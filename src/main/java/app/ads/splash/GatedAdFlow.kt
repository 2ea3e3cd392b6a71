package app.ads.splash

import app.splash.SplashViewState
import app.splash.updateLoadState
import app.screen2.ServerStatusFlow
import flow.state.Message2
import flow.state.Update
import flow.state.createSingleUpdate
import flow.state.createUpdate
import flow.state.messageName

object GatedAdFlow : Message2 {

  /**
   * While isAdsInitialized is set, the state comes back unchanged and ServerStatusFlow is not
   * launched again.
   */
  override fun reduce(state: SplashViewState): Update = when {
    state.loadState.isAdsInitialized -> createUpdate(state)
    else -> createSingleUpdate(
      state.updateLoadState { it.copy(isAdsInitialized = true) },
      ServerStatusFlow)
  }

  override fun toString(): String = messageName(this)

}
