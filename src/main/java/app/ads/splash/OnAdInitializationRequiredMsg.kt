package app.ads.splash

import app.splash.SplashViewState
import app.splash.updateEvents
import app.splash.updateLoadState
import app.splash.withNavigate
import app.events2.DispatchBuildersKt.createThird
import app.ads.placement.Home
import flow.state.Message2
import flow.state.OneTimeEvent
import flow.state.Update
import flow.state.createUpdate

/**
 * Stores whether the user is VIP. VIP users get their ads marked as loaded, other users are
 * sent to Home; in both cases the loading animation is requested.
 */
data class OnAdInitializationRequiredMsg(val isVipUser: Boolean) : Message2<SplashViewState> {

  override fun invoke(state: SplashViewState): Update<SplashViewState> {

    // The flag is stored before branching, so the check below sees this message's value, not the
    // previous state's.
    val state1 = state.copy(isVipUser = isVipUser)

    val state2 = when {
      state1.isVipUser ->
        state1.updateLoadState { it.copy(isAdsLoaded = true) }

      else ->
        state1.withNavigate(createThird(Home.instance))
    }

    // The loading animation is requested on both branches.
    val newState = state2.updateEvents {
      it.copy(showLoadingAnimation = OneTimeEvent(2000L))
    }

    return createUpdate(newState)
  }
}
