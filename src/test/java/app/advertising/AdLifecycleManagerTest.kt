/*
 * Writes a one-place config for the legacy AdsManager and checks that Context2 reports
 * LEGACY_AD_MOB as the platform. It then shows the same interstitial placement twice through
 * AdDispatcher. The first show finds no ad and is reported Unavailable; the test waits until
 * AdsManager has cached one, and the second show ends with Impression then Dismissed.
 */
package app.advertising

import adloader.Context2
import ads.AdDispatcher
import advertising.AdEvent
import advertising.SupportedMediationPlatform
import androidx.fragment.app.FragmentActivity
import app.ads.placement.InterstitialAdScreen
import app.ads8.AdsManager
import fragment.host.FragmentHostConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import util.Preferences

/** Interstitial placements of the mediation stack, preloaded on the activity lifecycle and shown. */
@RunWith(RobolectricTestRunner::class)
class AdLifecycleManagerTest {

    @After
    fun tearDown() {
        // Sets the static instance field to null through reflection, so the next test gets a new
        // AdsManager instead of this one's config and cache.
        AdsManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        host.endApp()
    }

    @Test
    fun interstitialPlacementPreloadsAfterAMissAndThenShows() {
        val place = "vpn_disconnection_status_full"
        Preferences.getInstance().putString("key_ads_config6", """{"ads":[{"adPlaceID":"$place","adStatus":1,"adSources":[{"adPlaceID":"unit-int","adStatus":1,"adSourceName":"admob","adFormatType":"int"}]}]}""")
        AdsManager.getInstance().reloadAdsConfig()
        var platform: SupportedMediationPlatform? = null
        // first() takes the platform's first emission only.
        CoroutineScope(Dispatchers.Default).launch { platform = GlobalContext.get().get<Context2>().invoke().first() }
        host.passTime(20) { platform != null }
        assertEquals(SupportedMediationPlatform.LEGACY_AD_MOB, platform)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dispatcher = GlobalContext.get().get<AdDispatcher>()
        val events = mutableListOf<Any?>()
        // Unconfined collects at once, so the miss of s1 is recorded.
        CoroutineScope(Dispatchers.Unconfined).launch { dispatcher.state.collect { it.consume(this@AdLifecycleManagerTest) { e -> events += e } } }
        dispatcher.show(InterstitialAdScreen(place, "s1"), FragmentHostConfig(host = activity))
        host.passTime(20) { AdsManager.getInstance().getCachedAd(place) != null }
        dispatcher.show(InterstitialAdScreen(place, "s2"), FragmentHostConfig(host = activity))
        host.passTime(10) { events.any { it is AdEvent.Dismissed } }
        // The miss is looked for anywhere among the events, not at a fixed index.
        assertTrue(AdEvent.Unavailable("s1", place) in events)
        assertEquals(listOf(AdEvent.Impression("s2", place), AdEvent.Dismissed("s2", place)), events.takeLast(2))
    }
}
