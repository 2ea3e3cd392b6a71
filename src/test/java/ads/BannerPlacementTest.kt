/*
 * Runs the main screen and the server list under Robolectric with the app's Koin graph and checks
 * which banner screen each opens for a given mediation platform. A local ads config leaves the
 * legacy platform in place, while remote config flags select AdMob or IronSource. Each test first
 * resolves the active platform, then launches an activity and waits for its banner host to show
 * text, checking both the fragment type and the texts. Teardown clears the AdsManager singleton
 * and the remote config and ends the app.
 */
package ads

import adloader.Context2
import ads.banner.IronSourceBannerFragment
import ads.banner2.BannerFragment
import ads.fragment.BannerAdFragment
import ads.fragment.NativeBannerFragment
import advertising.SupportedMediationPlatform
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ads.placement.Home
import app.ads8.AdsManager
import app.events2.DispatchBuildersKt
import app.events2.EventBus
import app.timeouts.RemoteConfigRepository
import com.free.vpn.screens.main.MainActivity
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.quarato.feature.serverlist.presentation.ServerListActivity
import fragment.host.FragmentHostConfig
import garmerio.free.vpn.unblock.proxy.R
import host.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import util.Preferences

/** Banner placements of the main screen and the server list open the banner screen of the active ad platform. */
@RunWith(RobolectricTestRunner::class)
class BannerPlacementTest {
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        // Clears the private static instance field by reflection, so the next test does not reuse
        // the AdsManager this test configured.
        AdsManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        host.forgetRemoteConfig()
        host.endApp()
    }

    private fun platform(remote: Map<String, String> = emptyMap()): SupportedMediationPlatform? {
        // Remote values are fetched only when given; an empty map leaves the local default
        // configuration in place.
        if (remote.isNotEmpty()) {
            host.fetchedRemoteConfig(remote)
            offMain { koin.get<RemoteConfigRepository>().loadIfNecessary() }
        }
        val platforms = koin.get<Context2>().invoke()
        // The wait ends once a platform is replayed. With remote values, a LEGACY_AD_MOB value
        // does not end it, so the result reflects the fetched config rather than an earlier
        // emission.
        host.passTime(20) { platforms.replayCache.lastOrNull().let { it != null && (remote.isEmpty() || it != SupportedMediationPlatform.LEGACY_AD_MOB) } }
        return platforms.replayCache.lastOrNull()
    }

    /** The banner screen in [activity]'s banner host once it shows something, and the texts it shows. */
    private fun bannerIn(activity: FragmentActivity, hostId: Int): Pair<Any?, List<String>> {
        val navHost = activity.supportFragmentManager.findFragmentById(hostId)!!
        val texts = mutableListOf<String>()
        // Walks the whole view tree depth-first, taking every non-empty TextView text and, for an
        // IronSource banner layout, its first child's content description.
        fun collect(view: View) {
            if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
            if (view is IronSourceBannerLayout) view.getChildAt(0)?.let { texts += it.contentDescription.toString() }
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        // texts is cleared before each pass so a retry does not keep texts from earlier passes;
        // the wait ends once any text shows.
        host.passTime(40) { texts.clear(); navHost.view?.let(::collect); texts.isNotEmpty() }
        // singleOrNull gives null when the host holds zero or several fragments, which then fails
        // the type checks in the tests.
        return navHost.childFragmentManager.fragments.singleOrNull() to texts
    }

    @Test
    fun legacyPlatformShowsTheMainScreensNativeBannerAndTheServerListsBanner() {
        // Two placements, both served by admob: the native home banner and the server list banner.
        // Their unit ids come back in the ad texts asserted below.
        Preferences.getInstance().putString("key_ads_config6", """{"ads":[
            {"adPlaceID":"home_banner_native","adStatus":1,"adSources":[{"adPlaceID":"unit-home","adStatus":1,"adSourceName":"admob","adFormatType":"adv_nav"}]},
            {"adPlaceID":"vpn_server_list_banner","adStatus":1,"adSources":[{"adPlaceID":"unit-list","adStatus":1,"adSourceName":"admob","adFormatType":"ban"}]}]}""")
        AdsManager.getInstance().reloadAdsConfig()
        assertEquals(SupportedMediationPlatform.LEGACY_AD_MOB, platform())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val (home, homeTexts) = bannerIn(main.get(), R.id.main_banner_top)
        assertTrue(home is BannerAdFragment)
        assertTrue(homeTexts.toString(), homeTexts.containsAll(listOf("Ad: unit-home", "Open")))
        main.pause().stop()
        // The window is attached before the banner's units arrive, as a device's first layout pass comes before them
        // (Robolectric otherwise runs all the screen's work before it attaches the window, and the banner drops its view).
        val shown = Robolectric.buildActivity(ServerListActivity::class.java).create().visible().start().postCreate(null).resume().get()
        val (list, listTexts) = bannerIn(shown, R.id.ads_nav_host_fragment)
        assertTrue(list is BannerFragment)
        assertEquals(listOf("Ad: unit-list"), listTexts)
    }

    @Test
    fun adMobPlatformShowsTheMainScreensNativeBannerFromItsPlacementConfig() {
        assertEquals(SupportedMediationPlatform.AD_MOB, platform(mapOf("feature_ab_436_ad_mob_config" to """{"isEnabled":"true","extra":{}}""")))
        // The splash asks for the active platform's initialisation (Home).
        val splash = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        koin.get<EventBus> { parametersOf(FragmentHostConfig(host = splash)) }.subscribe(DispatchBuildersKt.createThird(Home.instance))

        val (home, texts) = bannerIn(Robolectric.buildActivity(MainActivity::class.java).setup().get(), R.id.main_banner_top)
        assertTrue(home is NativeBannerFragment)
        // The local default placement config's native banner unit.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ad: ca-app-pub-3940256099942544/2247696110", "Open")))
    }

    @Test
    fun ironSourcePlatformShowsTheServerListsIronSourceBanner() {
        val config = """{"isEnabled":"true","extra":{"supportedMediationPlatform":"IronSource"}}"""
        assertEquals(SupportedMediationPlatform.IRON_SOURCE, platform(mapOf("feature_supported_mediation_platform" to config)))

        val (list, texts) = bannerIn(Robolectric.buildActivity(ServerListActivity::class.java).setup().get(), R.id.ads_nav_host_fragment)
        assertTrue(list is IronSourceBannerFragment)
        // The IronSource banner's child carries the placement name as its content description, so
        // that name is the only text expected.
        assertEquals(listOf("vpn_server_list_banner"), texts)
    }
}
