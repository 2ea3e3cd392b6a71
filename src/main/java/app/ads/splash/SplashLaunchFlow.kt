/*
 * Marks the splash ads as loaded.
 */
package app.ads.splash

import app.splash.SplashViewState
import app.splash.updateLoadState
import flow.state.Message2
import flow.state.Update
import flow.state.msgName

object SplashLaunchFlow : Message2<SplashViewState> {

  override fun invoke(state: SplashViewState): Update<SplashViewState> =
    state.applyStep {
      // applyStep launches only when config and animation are also done and the state was not
      // already eligible.
      it.updateLoadState { it.copy(isAdsLoaded = true) }
    }

  override fun toString(): String = msgName(this)

}
