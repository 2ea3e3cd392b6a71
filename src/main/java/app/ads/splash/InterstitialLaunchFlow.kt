/*
 * Marks the loading animation as ended on the splash state.
 */
package app.ads.splash

import app.splash.SplashViewState
import app.splash.updateLoadState
import flow.state.Message2
import flow.state.Update
import flow.state.msgName

object InterstitialLaunchFlow : Message2<SplashViewState> {

  override fun invoke(state: SplashViewState): Update<SplashViewState> =
    state.applyStep {
      // If ads and config are already loaded and the state was not yet eligible, ending the
      // animation makes applyStep emit the launch.
      it.updateLoadState { it.copy(isAnimationEnded = true) }
    }

  override fun toString(): String = msgName(this)

}
