package admob

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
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
}
