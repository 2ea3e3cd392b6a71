package app.ads.splash

import app.splash.SplashViewState
import app.splash.updateLoadState
import flow.state.Message2
import flow.state.Update
import flow.state.messageName

object InterstitialLaunchFlow : Message2 {

  /**
   * Marks the animation ended; the launch effect fires only if this completes eligibility.
   */
  override fun reduce(state: SplashViewState): Update =
    state.applyStep {
      it.updateLoadState { it.copy(isAnimationEnded = true) }
    }

  override fun toString(): String = messageName(this)

}
