/*
 * Stores a single native ad place in the ads config. It then opens the disconnect question by
 * dispatching its route through the Koin EventBus, bound to a visible FragmentActivity, and finds
 * the dialog among nested fragments. One test preloads the place and expects the dialog's ad view
 * to show the ad texts. The other opens the dialog with nothing cached and expects an empty view
 * while a new ad reaches the cache.
 */
package disconnect

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ads8.AdsManager
import app.events2.DispatchBuildersKt
import app.events2.EventBus
import confirmation.DisconnectConfirmation
import fragment.host.FragmentHostConfig
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import util.Preferences

/** The disconnect question, opened through its route, shows the legacy stack's cached ad in its ExitNativeNoLoadAdView, and loads none itself. */
@RunWith(RobolectricTestRunner::class)
class DisconnectAdTest {
    private val manager get() = AdsManager.getInstance()
    private val place = "vpn_disconnect_confirmation_banner_native"

    @Before
    fun nativePlace() {
        // Written before reloadAdsConfig so the manager reads this one place. Its source unit id,
        // unit-nav, is the name the shown text "Ad: unit-nav" carries.
        Preferences.getInstance().putString("key_ads_config6",
            """{"ads":[{"adPlaceID":"$place","adStatus":1,"adStyle":0,"isBack":1,"adSources":[{"adPlaceID":"unit-nav","adStatus":1,"adSourceName":"admob","adFormatType":"adv_nav"}]}]}""")
        manager.reloadAdsConfig()
    }

    @After
    fun tearDown() {
        // AdsManager is a static singleton. Clearing its instance field makes the next getInstance
        // build a new manager from the next test's config.
        AdsManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        host.endApp()
    }

    /**
     * Collects the texts of shown TextViews depth-first. Hidden views are skipped, so an ad that
     * exists but is not shown counts as absent.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /**
     * The dialog may sit under a child fragment manager, so the search descends through every
     * level.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun dialogAd(): View {
        val start = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        GlobalContext.get().get<EventBus> { parametersOf(FragmentHostConfig(host = start)) }
            .subscribe(DispatchBuildersKt.createThird(DisconnectConfirmation))
        var dialog: DisconnectConfirmDialog? = null
        // Stops once the dialog has a view, because the ad include is looked up inside it. The !!
        // below fails the test if 20 steps pass without one.
        host.passTime(20) { dialog = fragments(start.supportFragmentManager).filterIsInstance<DisconnectConfirmDialog>().firstOrNull(); dialog?.view != null }
        return dialog!!.requireView().findViewById(R.id.exitNativeInclude)
    }

    @Test
    fun showsTheCachedAd() {
        manager.preloadAd(place)
        host.passTime(10) { manager.getCachedAd(place) != null }
        val ad = dialogAd()
        // The ad is bound some time after the dialog appears, so its texts are polled first. The
        // text list also serves as the assertion's failure message.
        host.passTime(10) { "Ad: unit-nav" in texts(ad) }
        assertTrue(texts(ad).toString(), texts(ad).containsAll(listOf("Ad: unit-nav", "Open")))
    }

    @Test
    fun showsNoneWhenNoneWasCached() {
        val ad = dialogAd()
        // Polls the cache rather than the view, since the dialog must show nothing yet leave an ad
        // ready.
        host.passTime(10) { manager.getCachedAd(place) != null } // the dialog preloads for the next time
        assertTrue(manager.getCachedAd(place) != null)
        assertEquals(emptyList<String>(), texts(ad))
    }
}
