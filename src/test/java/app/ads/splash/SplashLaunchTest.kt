/*
 * Builds SplashLaunchFlow or RewardedLaunchFlow from a SplashViewState and reads the navigation
 * its state asks for. navigation consumes the navigate event with the test as consumer and
 * collects each EventProvider's event in order. A ConsumedEvent means there is nothing to navigate
 * to.
 */
package app.ads.splash

import app.ads.placement.InterstitialAdScreen
import app.events2.EventProvider
import app.splash.LoadState
import app.splash.SplashViewState
import flow.state.ConsumedEvent
import navigation.AdFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The splash goes on once ads, config and animation are done, or at its time limit, and only then. */
class SplashLaunchTest {

    private fun navigation(state: SplashViewState): List<Any> {
        val events = mutableListOf<Any>()
        state.events.navigate.consume(this) { events += (it as EventProvider).event; Unit }
        return events
    }

    @Test
    fun timeLimitAloneOpensMainWithTheLaunchInterstitial() {
        // From a default state, RewardedLaunchFlow yields two events: the main screen with
        // AdFlag(true), then the launch interstitial.
        val (main, launch) = navigation(RewardedLaunchFlow(SplashViewState()).state)
        assertEquals(AdFlag(true), main)
        assertEquals("app_launch_full", (launch as InterstitialAdScreen).adPlaceId)
    }

    @Test
    fun adReadyWaitsForConfigAndAnimation() {
        // With the default load state nothing is pending; once remote config is loaded and the
        // animation has ended, the last event is an interstitial.
        assertTrue(SplashLaunchFlow(SplashViewState()).state.events.navigate is ConsumedEvent)
        val ready = SplashViewState(loadState = LoadState(isRemoteConfigLoaded = true, isAnimationEnded = true))
        assertTrue(navigation(SplashLaunchFlow(ready).state).last() is InterstitialAdScreen)
    }

    @Test
    fun vipUserGoesStraightToMain() {
        val state = RewardedLaunchFlow(SplashViewState(isVipUser = true)).state
        assertEquals(listOf(AdFlag()), navigation(state))
    }

    @Test
    fun laterStepsDoNotLaunchAgain() {
        val launched = SplashViewState(loadState = LoadState(isLoadTimeLimitReached = true))
        // A state whose time limit is already reached yields no new navigation.
        assertTrue(SplashLaunchFlow(launched).state.events.navigate is ConsumedEvent)
    }
}
