/*
 * Exercises the AdsManager singleton through JSON configs stored in Preferences under
 * key_ads_config6 and applied by reloadAdsConfig. Each test preloads a place, waits for its cached
 * ad and shows it. It then checks one of these: the screen that opens, the close callback, the
 * Settings2 load events or the style the manager picks. Before each test an activity is opened and
 * destroyed, so a full-screen ad has to start its own screen from the application.
 */
package app.ads8

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ads.config.Settings2
import com.free.ads.mix.InterstitialAdView
import com.free.ads.mix.NativeIntAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.Preferences
import v2.AdEventListener

/** Places of the legacy stack preloaded and shown by AdsManager, with the stand-in ad SDK. */
@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    /**
     * A getter, so each use calls getInstance.
     */
    private val manager get() = AdsManager.getInstance()
    /**
     * Place ids in the order their ads reported onAdClosed.
     */
    private val closed = mutableListOf<String>()

    /**
     * Every place and source gets status 1; style defaults to 0. For example, place("x", "int",
     * "a", "b") gives place x with sources a then b, both admob with format type int.
     */
    private fun place(id: String, format: String, vararg units: String, style: Int = 0) =
        """{"adPlaceID":"$id","adStatus":1,"adStyle":$style,"isBack":1,"adSources":[""" +
            units.joinToString(",") { """{"adPlaceID":"$it","adStatus":1,"adSourceName":"admob","adFormatType":"$format"}""" } + "]}"

    private fun useConfig(vararg places: String) {
        Preferences.getInstance().putString("key_ads_config6", """{"ads":[${places.joinToString(",")}]}""")
        manager.reloadAdsConfig()
    }

    /**
     * Returns what preloadAd returned; the wait for a cached ad that follows does not change it.
     */
    private fun preload(id: String) = manager.preloadAd(id).also { host.passTime(10) { manager.getCachedAd(id) != null } }

    private fun show(id: String) = manager.showAd(id, object : AdEventListener {
        override fun onAdClicked() = Unit
        override fun onAdClosed() { closed += id }
    })

    /** No screen of the app is in front (the last one closed), so a full-screen ad opens its own. */
    private fun <T : Activity> openedScreen(type: Class<T>): T {
        // The screen is taken from the application's started activities, since no activity is in
        // front. It is then built with that same intent so the ad can bind to it.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, next.component?.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    @Before
    fun noScreenInFront() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().destroy()
    }

    @After
    fun tearDown() {
        host.endApp()
    }

    @Test
    fun interstitialPreloadsAndItsScreenOpensAndCloses() {
        useConfig(place("vpn_disconnection_status_full", "int", "unit-int"))
        assertTrue(preload("vpn_disconnection_status_full"))
        assertTrue(show("vpn_disconnection_status_full"))
        val screen = openedScreen(InterstitialAdView::class.java)
        // The close callback is expected within this wait, before the back press.
        host.passTime(4) { closed.isNotEmpty() }
        assertEquals(listOf("vpn_disconnection_status_full"), closed)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun nativeAdScreenBindsHeadlineAndButton() {
        useConfig(place("vpn_disconnect_confirmation_banner_native", "adv_nav", "unit-nav"))
        assertTrue(preload("vpn_disconnect_confirmation_banner_native"))
        assertTrue(show("vpn_disconnect_confirmation_banner_native"))
        val texts = mutableListOf<CharSequence>()
        // Walks the view tree depth first and keeps the text of every visible TextView.
        fun collect(view: View) {
            if (view is TextView && view.visibility == View.VISIBLE) texts += view.text
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(openedScreen(NativeIntAd::class.java).window.decorView)
        // On failure the message lists the texts that were found.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ad: unit-nav", "Open")))
    }

    @Test
    fun vipUserGetsNoAds() {
        useConfig(place("home_banner_native", "adv_nav", "unit-nav"))
        // The VIP flag is set after the config, so both preload and show must return false.
        Preferences.getInstance().putBoolean("is_vip", true)
        assertFalse(manager.preloadAd("home_banner_native"))
        assertFalse(show("home_banner_native"))
    }

    @Test
    fun emptyUnitIdEndsInLoadFailure() {
        val events = mutableListOf<Settings2.Event>()
        // Collecting starts before the config is applied, so the failure event cannot be missed.
        CoroutineScope(Dispatchers.Unconfined).launch { GlobalContext.get().get<Settings2>().state.collect { events += it } }
        // One source with an empty unit id: preload still returns true, but the load fails once,
        // nothing is cached and isVpnMsgAdsEnabled ends false.
        useConfig(place("connect_report_banner_native", "int", ""))
        assertTrue(preload("connect_report_banner_native"))
        host.passTime(4) { events.isNotEmpty() }
        assertTrue(events.single() is Settings2.LoadEvent.Failure)
        assertNull(manager.getCachedAd("connect_report_banner_native"))
        assertFalse(manager.isVpnMsgAdsEnabled)
    }

    @Test
    fun launchPairFailingWithNoNextPairEndsInLoadFailure() {
        val events = mutableListOf<Settings2.Event>()
        CoroutineScope(Dispatchers.Unconfined).launch { GlobalContext.get().get<Settings2>().state.collect { events += it } }
        // Both sources of the launch place have empty unit ids.
        useConfig(place("app_launch_full", "int", "", ""))
        // preloadAd is called directly: preload would wait for a cached ad that never comes.
        assertTrue(manager.preloadAd("app_launch_full"))
        host.passTime(8) { events.isNotEmpty() }
        assertTrue(events.single() is Settings2.LoadEvent.Failure)
        assertFalse(manager.isLauncherAdsEnabled)
    }

    @Test
    fun anInterstitialIsAvailableWhenItsLoadIsAnnounced() {
        val availableAtSuccess = mutableListOf<Boolean>()
        CoroutineScope(Dispatchers.Unconfined).launch {
            // Records, at the moment each Success is emitted, whether the ad can already be read
            // from the cache.
            GlobalContext.get().get<Settings2>().state.collect { if (it is Settings2.LoadEvent.Success) availableAtSuccess += manager.getCachedAd("app_launch_full") != null }
        }
        useConfig(place("app_launch_full", "int", "unit-int"))
        manager.preloadAd("app_launch_full")
        host.passTime(8) { availableAtSuccess.isNotEmpty() }
        assertEquals(listOf(true), availableAtSuccess)
    }

    @Test
    fun sourcesAreTriedInOrderUntilOneLoads() {
        // The first source has an empty id and fails, so the second loads; the third is never
        // needed.
        useConfig(place("vpn_server_list_banner", "int", "", "unit-second", "unit-third"))
        preload("vpn_server_list_banner")
        assertEquals("unit-second", manager.getCachedAd("vpn_server_list_banner").adSourcesBean.adPlaceID)
    }

    @Test
    fun showCountOfAPlaceTurnsItsStyle() {
        // This activity stays open, unlike the one in the before step.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Both places are configured with style 4.
        useConfig(place("connect_report_banner_native", "int", "unit-a", style = 4), place("home_banner_native", "int", "unit-b", style = 4))
        preload("connect_report_banner_native")
        assertTrue(show("connect_report_banner_native"))
        // The show is counted and the shown ad has left the cache, each on a later callback.
        host.passTime(10) { AdsManager.getAdPlaceCount("connect_report_banner_native_0") == 1 && manager.getCachedAd("connect_report_banner_native") == null }
        // A second preload does not add to the show count.
        preload("connect_report_banner_native")
        assertEquals(1, AdsManager.getAdPlaceCount("connect_report_banner_native_0"))
        preload("home_banner_native")
        // The style is picked at preload from the place's show count: the place shown once gets 2,
        // the place never shown gets 1.
        assertEquals(2, manager.getCachedAd("connect_report_banner_native").adStyle)
        assertEquals(1, manager.getCachedAd("home_banner_native").adStyle)
    }
}
