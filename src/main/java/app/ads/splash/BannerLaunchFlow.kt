package app.ads.splash

import app.splash.SplashViewState
import app.splash.updateLoadState
import flow.state.Message2
import flow.state.Update
import flow.state.messageName

object BannerLaunchFlow : Message2 {

  /**
   * Marks remote config loaded; may complete eligibility and trigger the launch effect.
   */
  override fun reduce(state: SplashViewState): Update =
    state.applyStep {
      it.updateLoadState { it.copy(isRemoteConfigLoaded = true) }
    }

  override fun toString(): String = messageName(this)

}
