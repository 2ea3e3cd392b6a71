/*
 * Builds ExitActivity directly, with native places written into the stored ads config, and checks
 * what its exit container shows. One test covers a preloaded exit ad, an ignored back press and
 * closing through the cancel button. Another shows the home place's ad when no exit place is
 * configured. The last shows no ad fragment and no text for a VIP user.
 */
package garmerio.free.vpn.unblock.proxy.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads8.AdsManager
import com.free.ads.fragment.NativeAdFragment
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.Preferences

/** The exit screen (declared, with no place in the program's start) and its native ad fragment over the legacy ads stack. */
@RunWith(RobolectricTestRunner::class)
class ExitTest {
    private val manager get() = AdsManager.getInstance()

    private fun useNativePlaces(vararg ids: String) {
        // Each id becomes one place with a single source whose unit id is unit- followed by that
        // id, which is the name shown after "Ad: ".
        val places = ids.joinToString(",") {
            """{"adPlaceID":"$it","adStatus":1,"adStyle":0,"isBack":1,"adSources":[{"adPlaceID":"unit-$it","adStatus":1,"adSourceName":"admob","adFormatType":"adv_nav","adSize":"big"}]}"""
        }
        Preferences.getInstance().putString("key_ads_config6", """{"ads":[$places]}""")
        manager.reloadAdsConfig()
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /**
     * Idles the main looper after the screen is visible, so queued startup work has run before any
     * check.
     */
    private fun exitScreen(): ExitActivity =
        Robolectric.buildActivity(ExitActivity::class.java).setup().visible().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @After
    fun tearDown() {
        // Clears the AdsManager singleton, so each test's getInstance builds a manager from that
        // test's stored config.
        AdsManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        host.endApp()
    }

    @Test
    fun showsTheCachedExitAdAndClosesOnlyThroughClose() {
        useNativePlaces("vpn_close")
        manager.preloadAd("vpn_close")
        host.passTime(10) { manager.getCachedAd("vpn_close") != null }
        val exit = exitScreen()
        val container = exit.findViewById<View>(R.id.exit_container)
        host.passTime(4) { "Ad: unit-vpn_close" in texts(container) }
        assertTrue(texts(container).toString(), texts(container).containsAll(listOf("Ad: unit-vpn_close", "Open")))

        exit.onBackPressed()
        assertFalse(exit.isFinishing)
        exit.findViewById<View>(R.id.exit_cancel).performClick()
        assertTrue(exit.isFinishing)
    }

    @Test
    fun withoutAnExitPlaceItLoadsTheHomePlacesAd() {
        // There is no vpn_close place and no preload, so the screen itself must load the
        // vpn_shouye2 ad within the 10 steps.
        useNativePlaces("vpn_shouye2")
        val container = exitScreen().findViewById<View>(R.id.exit_container)
        host.passTime(10) { "Ad: unit-vpn_shouye2" in texts(container) }
        assertTrue(texts(container).toString(), "Ad: unit-vpn_shouye2" in texts(container))
    }

    @Test
    fun aVipUserSeesNoAd() {
        useNativePlaces("vpn_close")
        // The flag is stored before the screen is built, so it is already set when the screen
        // starts.
        Preferences.getInstance().putBoolean("is_vip", true)
        val exit = exitScreen()
        // Lets two steps pass with no exit condition, so a late ad would have had a chance to
        // appear before the assertions.
        host.passTime(2) { false }
        // Checking both the fragment list and the container catches either an added ad fragment or
        // shown ad text.
        assertTrue(exit.supportFragmentManager.fragments.none { it is NativeAdFragment })
        assertEquals(emptyList<String>(), texts(exit.findViewById(R.id.exit_container)))
    }
}
