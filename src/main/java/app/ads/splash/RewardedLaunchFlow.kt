package app.ads.splash

import app.splash.SplashViewState
import app.splash.updateLoadState
import flow.state.Message2
import flow.state.Update
import flow.state.messageName

object RewardedLaunchFlow : Message2 {

  /**
   * Reaching the load time limit alone makes the state eligible, so this step can trigger launch.
   */
  override fun reduce(state: SplashViewState): Update =
    state.applyStep {
      it.updateLoadState { it.copy(isLoadTimeLimitReached = true) }
    }

  override fun toString(): String = messageName(this)

}
