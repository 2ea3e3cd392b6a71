/*
 * Goes from remote config values to a click on the main screen's watch-ad button. After
 * fetchRemoteConfig, the test waits for key_should_load_reward_connect_ad and the parsed config.
 * It then has loadConnectRewardAd queue a loaded ad and loads the server list from a local config
 * server, after which the main screen shows the button. Clicking it must leave
 * key_rewarded_ad_not_shown false and start the VPN consent intent.
 */
package app.ads8

import android.content.Intent
import android.os.Looper
import android.view.View
import app.base3.AppSettings
import app.loader.LoadDataAction
import app.loader.StateHolder
import com.free.vpn.screens.main.MainActivity
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import util.Preferences

/** "Watch an ad to connect": the rewarded ad of the remote config is shown from the main screen, and its reward connects. */
@RunWith(RobolectricTestRunner::class)
class RewardAdManagerTest {
    private val server = host.serveConfig("""{"servers":[{"host":"127.0.0.1","port":9,"country":"DE","country_name":"Germany","alisa_name":"de-1","load":10}]}""")

    @After
    fun tearDown() {
        // Stops the config server with no delay.
        server.stop(0)
        // The manager is an object: its parsed config and ad queues would outlive this App.
        listOf("adsConfig", "loadedAds", "readyAds").forEach { name ->
            val field = RewardAdManager::class.java.getDeclaredField(name).apply { isAccessible = true }
            (field.get(RewardAdManager) as? MutableList<*>)?.clear() ?: field.set(RewardAdManager, null)
        }
        // RewardAdManager's fields are cleared before the remote config and the app are ended.
        host.forgetRemoteConfig()
        host.endApp()
    }

    /**
     * One rewarded admob source with the given unit id.
     */
    private fun source(unit: String) = """{"adPlaceID":"$unit","adStatus":1,"adSourceName":"admob","adFormatType":"reward"}"""

    @Test
    fun aConfigWithNoRewardPlaceLoadsNothing() {
        // An empty ads list with the load flag on: loading finds no place, so nothing is queued.
        Preferences.getInstance().putString("key_watch_to_connect_ads_config6", """{"ads":[]}""")
        Preferences.getInstance().putBoolean("key_should_load_reward_connect_ad", true)
        RewardAdManager.loadConnectRewardAd()
        assertEquals(null, RewardAdManager.getNextAd())
    }

    @Test
    fun rewardOfTheWatchedAdReachesTheConnectFlow() {
        host.fetchedRemoteConfig(mapOf(
            "reward_watch_to_connect" to """{"ads":[{"adPlaceID":"watch_ad_to_connect","adStatus":1,"adSources":[${source("unit-high")},${source("unit-mid")}]}]}""",
            "watch_to_connect_ads" to "true"))
        // What App does at start, now that Remote Config has the values.
        RewardAdManager.fetchRemoteConfig()
        // Both the load flag and the parsed config must be in place before the load is asked for.
        host.passTime(20) { Preferences.getInstance().getBoolean("key_should_load_reward_connect_ad") && RewardAdManager.getAdsConfig() != null }
        RewardAdManager.loadConnectRewardAd()
        host.passTime(20) { RewardAdManager.getNextAd() != null }

        // The server list has to be loaded before the main screen is built.
        host.useConfigServer(server)
        AppSettings.setPrivacyAgreed(true)
        LoadDataAction().invoke()
        host.passTime { GlobalContext.get().get<StateHolder>().currentState().isLoaded }
        // Idling the main looper runs the work the screen posted during setup.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
        val watch = main.findViewById<View>(R.id.btnWatchAd)
        host.passTime(10) { watch.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, watch.visibility)

        // The connect flow starts by asking for the VPN consent; this test ends there (ConnectTest goes on).
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        // A non-null prepare result means consent is still needed, so the connect flow has to ask
        // for it with startActivityForResult.
        watch.performClick()
        assertFalse(Preferences.getInstance().getBoolean("key_rewarded_ad_not_shown"))
        var consent: Intent? = null
        // Polls the main screen's started-for-result activities until the consent intent appears.
        host.passTime { consent = shadowOf(main).nextStartedActivityForResult?.intent; consent != null }
        assertEquals("android.net.vpn.PREPARE", consent?.action)
    }
}
