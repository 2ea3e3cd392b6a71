package admob

import adfetch.AdFetcher
import admob2.adMobAdvertisingQualifier
import ads.admob.config.NONE
import advertising.AdMobPlacementConfig
import advertising.AdUnit
import advertising.AdUnitType
import app.ads6.AdHolder
import app.cache.CacheEntry
import app.state4.StateStore
import app.state4.typed
import errors.AdError2
import host.offMain
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import util.Preferences

/** The AdMob platform's full-screen loader as Koin builds it, over the local default placement config. */
@RunWith(RobolectricTestRunner::class)
class AdMobAdLoaderTest {

    @After
    fun tearDown() = host.endApp()

    private fun loadFullScreenAd(): Boolean {
        var done = false
        val loader = GlobalContext.get().get<SessionController>()
        CoroutineScope(Dispatchers.Default).launch {
            loader.handle("fullscreen_ad")
            done = true
        }
        host.passTime(20) { done }
        return GlobalContext.get().get<adfetch.AdFetcher>().isAdAvailable()
    }

    @Test
    fun fullScreenAdLoadsOnlyWhenAdsMayBeRequested() {
        Preferences.getInstance().putBoolean("canRequestAds", false)
        assertFalse(loadFullScreenAd())
        Preferences.getInstance().putBoolean("canRequestAds", true)
        assertTrue(loadFullScreenAd())
    }

    /**
     * The stand-in SDK fails only an empty unit id, and an empty id never reaches it here: each unit's load event is
     * tagged with the id, which analytics takes at 1 to 100 characters. So the first unit fails as the SDK answers
     * a unit with no ad to serve.
     */
    @Test
    fun unitsAreTriedInOrderUntilOneLoads() {
        val koin = GlobalContext.get()
        offMain {
            val store = koin.get<StateStore>(adMobAdvertisingQualifier).typed<CacheEntry<AdMobPlacementConfig>>()
            store.state.first { it.timestamp != Instant.NONE }
            val units = listOf("unit-no-fill", "unit-second", "unit-third").map { AdUnit(AdUnitType.Interstitial, it) }
            store.dispatch(CacheEntry.create(AdMobPlacementConfig(fullScreenAds = units), Clock.System.now()))
        }
        val tried = mutableListOf<String>()
        val sdk = koin.get<AdFetcher>()
        val fetcher = object : AdFetcher by sdk {
            override suspend fun loadAd(adUnit: AdUnit): Result<Any> {
                tried += adUnit.identifier
                return if (adUnit.identifier == "unit-no-fill") Result.failure(AdError2(3, "No fill")) else sdk.loadAd(adUnit)
            }
        }
        val loader = AdPlacementLoader.COMPANION.create(koin.get<FullScreenAdsFlow>(), koin.get<DisabledFlagChecker>(), koin.get(adMobAdvertisingQualifier), fetcher)
        offMain { loader.handle("fullscreen_ad") }
        assertEquals(listOf("unit-no-fill", "unit-second"), tried)
        assertEquals("unit-second", koin.get<AdHolder>().interstitialAd?.adUnitId)
    }
}
