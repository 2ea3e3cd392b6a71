package app.ads.splash

import app.splash.LoadState
import app.splash.SplashViewState
import app.splash.updateEvents
import app.splash.withNavigate
import app.events2.DispatchBuildersKt.createFirst
import app.events2.DispatchBuildersKt.createFourth
import app.events2.DispatchBuildersKt.createThird
import navigation.AdFlag
import app.ads.placement.InterstitialAdScreen
import flow.state.OneTimeEvent
import flow.state.Update
import flow.state.createUpdate

// Ads may be launched once loaded, configured and the animation has ended, or once the load time limit is reached.
private fun isAdEligible(loadState: LoadState): Boolean =
  (loadState.isAdsLoaded && loadState.isRemoteConfigLoaded && loadState.isAnimationEnded) ||
  loadState.isLoadTimeLimitReached

// Applies the step and builds the launch effect only when it makes the state eligible for the first time.
fun SplashViewState.applyStep(update: (SplashViewState) -> SplashViewState): Update<SplashViewState> {
  // Eligibility is compared before and after the step, so the launch effect is built only on the
  // transition; later steps just update the state.
  val wasEligible = isAdEligible(loadState)
  val newState = update(this)
  return if (!wasEligible && isAdEligible(newState.loadState)) newState.buildLaunchEffect()
         else createUpdate(newState)
}

private fun SplashViewState.buildLaunchEffect(): Update<SplashViewState> {

  // The loading animation checks come first, so VIP status alone selects AdFlag only when no
  // loading animation is pending.
  val state1 = when {
    events.hasLoadingAnimation && isVipUser ->
      withNavigate(createFirst(AdFlag()))

    events.hasLoadingAnimation && !isVipUser ->
      withNavigate(createFourth(
        InterstitialAdScreen("app_launch_full", "splash_screen_interstitial_ad")))

    isVipUser ->
      withNavigate(createFourth(AdFlag()))

    else -> updateEvents {
      it.copy(
        navigate = OneTimeEvent(
          createFourth(InterstitialAdScreen("app_launch_full", "splash_screen_interstitial_ad")),
          OneTimeEvent(createThird(AdFlag(true))),
        ))
    }
  }

  return createUpdate(state1)
}
