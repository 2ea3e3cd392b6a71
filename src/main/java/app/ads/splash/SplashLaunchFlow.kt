package app.ads.splash

import app.splash.SplashViewState
import app.splash.updateLoadState
import flow.state.Message2
import flow.state.Update
import flow.state.messageName

object SplashLaunchFlow : Message2 {

  /**
   * Marks ads loaded; applyStep adds the launch effect when this completes eligibility.
   */
  override fun reduce(state: SplashViewState): Update =
    state.applyStep {
      it.updateLoadState { it.copy(isAdsLoaded = true) }
    }

  override fun toString(): String = messageName(this)

}
