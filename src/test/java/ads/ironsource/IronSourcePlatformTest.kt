/*
 * Drives the switch to IronSource end to end. A fetched remote config value names IronSource and
 * loadIfNecessary applies it. The platform flow from Context2 must then emit IRON_SOURCE within
 * ten seconds. Next, the same interstitial placement is shown twice on one activity through
 * AdDispatcher while its events are collected: the first show finds nothing loaded, and the second
 * comes once IronSource reports an interstitial ready. Analytics events captured by the
 * LoggedAnalytics shadow count the SDK's initialisations and ad loads.
 */
package ads.ironsource

import adloader.Context2
import ads.AdDispatcher
import advertising.AdEvent
import advertising.SupportedMediationPlatform
import androidx.fragment.app.FragmentActivity
import app.ads.placement.InterstitialAdScreen
import app.timeouts.RemoteConfigRepository
import com.ironsource.mediationsdk.IronSource
import fragment.host.FragmentHostConfig
import host.LoggedAnalytics
import host.offMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The remote feature config moves ads to IronSource: it initialises once, and an interstitial placement preloads and shows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoggedAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class IronSourcePlatformTest {
    /**
     * A getter, so GlobalContext is read on each use and returns the Koin of the app running at
     * that moment.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        host.forgetRemoteConfig()
        host.endApp()
    }

    /**
     * Each captured event is a pair whose second part is a bundle of params; only those with this
     * item_id are kept.
     */
    private fun loadTimes(id: String) = LoggedAnalytics.events.filter { it.second.getString("item_id") == id }

    @Test
    fun remoteConfigSwitchesToIronSourceWhoseInterstitialPreloadsAndShows() {
        LoggedAnalytics.events.clear()
        host.fetchedRemoteConfig(mapOf("feature_supported_mediation_platform" to """{"isEnabled":"true","extra":{"supportedMediationPlatform":"IronSource"}}"""))
        offMain { koin.get<RemoteConfigRepository>().loadIfNecessary() }
        // withTimeoutOrNull gives null after 10 000 ms without IRON_SOURCE, so the next assert
        // fails instead of the test hanging.
        val platform = offMain { withTimeoutOrNull(10_000) { koin.get<Context2>().invoke().first { it == SupportedMediationPlatform.IRON_SOURCE } } }
        assertEquals(SupportedMediationPlatform.IRON_SOURCE, platform)

        val place = "vpn_disconnection_status_full"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dispatcher = koin.get<AdDispatcher>()
        val events = mutableListOf<Any?>()
        // Unconfined starts collecting at once, before the first show, so every event is recorded
        // in the order the dispatcher emits it, with this test as the consumer.
        CoroutineScope(Dispatchers.Unconfined).launch { dispatcher.state.collect { it.consume(this@IronSourcePlatformTest) { e -> events += e } } }
        dispatcher.show(InterstitialAdScreen(place, "s1"), FragmentHostConfig(host = activity))
        host.passTime(20) { IronSource.isInterstitialReady() }
        dispatcher.show(InterstitialAdScreen(place, "s2"), FragmentHostConfig(host = activity))
        host.passTime(10) { events.any { it is AdEvent.Dismissed } }
        // The miss of s1 is expected as the second recorded event.
        assertEquals(AdEvent.Unavailable("s1", place), events[1])
        assertEquals(listOf(AdEvent.Impression("s2", place), AdEvent.Dismissed("s2", place)), events.takeLast(2))
        assertEquals(place, IronSource.getLastInterstitialPlacement())
        // The impression preloads the next interstitial; the SDK is not initialised again.
        host.passTime(10) { loadTimes("ads_ironsource").size == 2 }
        // Exactly one initialisation event, although two loads were logged.
        assertEquals(1, loadTimes("ads_init_ironsource").size)
    }
}
