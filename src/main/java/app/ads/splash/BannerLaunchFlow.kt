/*
 * Marks the remote config as loaded on the splash state.
 */
package app.ads.splash

import app.splash.SplashViewState
import app.splash.updateLoadState
import flow.state.Message2
import flow.state.Update
import flow.state.msgName

object BannerLaunchFlow : Message2<SplashViewState> {

  override fun invoke(state: SplashViewState): Update<SplashViewState> =
    state.applyStep {
      it.updateLoadState { it.copy(isRemoteConfigLoaded = true) }
    }

  override fun toString(): String = msgName(this)

}
