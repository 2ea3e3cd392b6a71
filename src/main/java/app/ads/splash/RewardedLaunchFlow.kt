/*
 * Marks the splash load time limit as reached.
 */
package app.ads.splash

import app.splash.SplashViewState
import app.splash.updateLoadState
import flow.state.Message2
import flow.state.Update
import flow.state.msgName

object RewardedLaunchFlow : Message2<SplashViewState> {

  override fun invoke(state: SplashViewState): Update<SplashViewState> =
    state.applyStep {
      // This flag alone makes the state eligible, so applyStep launches unless the state was
      // eligible already.
      it.updateLoadState { it.copy(isLoadTimeLimitReached = true) }
    }

  override fun toString(): String = msgName(this)

}
