/*
 * Covers two ways into SubscriptionActivity and what it shows. The deep link and the menu's
 * premium message must both open it with their key_from extra. With no store available, a buy
 * attempt must close the paywall with the unavailable toast and leave the user without premium. A
 * BillingRepository given a TestStore with a monthly and a yearly plan must make the paywall show
 * their discount.
 */
package com.free.vpn.screens.subscription

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.billing3.BillingRepository
import app.billing3.TestStore
import app.iap.PremiumChecker
import app.requests.OnPremiumClickedMsg
import com.quarato.base.navigation.androiddeeplink.presentation.activity.DeepLinkActivity
import com.quarato.feature.menu.presentation.MenuActivity
import flow.state.send
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import viewmodel.MenuViewModel

/** The paywall: with no store on this machine billing answers unavailable; plans come only from a store the test sets up. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    @After
    fun tearDown() = host.endApp()

    @Test
    fun theDeepLinkOpensThePaywallWhichSaysTheStoreIsUnavailable() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("vpnsuper://open/subscriptions?from=push"))
        // DeepLinkActivity reads the link and starts the paywall, turning the from query parameter
        // into the key_from extra.
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(deepLink).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, opened.component!!.className)
        assertEquals("push", opened.getStringExtra("key_from"))

        // Built from the opened intent, so the paywall sees the same extras.
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java, opened).setup().get()
        paywall.findViewById<View>(R.id.btnGetPremium).performClick() // a buy attempt
        // The paywall finishing is the sign that the unavailable answer has been handled.
        host.passTime(20) { paywall.isFinishing }
        assertTrue(paywall.isFinishing)
        assertTrue(ShadowToast.showedToast(paywall.getString(R.string.subscription_service_unavailable)))
        assertFalse(PremiumChecker.isPremium())
    }

    @Test
    fun theMenuPremiumEntryOpensThePaywall() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // Sends the premium-click message straight to the menu's view model instead of tapping a
        // view.
        menu.getViewModel<MenuViewModel>().send(OnPremiumClickedMsg("enter_from_menu_banner", "banner_ad_free"))
        var opened: Intent? = null
        host.passTime(20) { opened = shadowOf(menu).nextStartedActivity; opened != null }
        assertEquals(SubscriptionActivity::class.java.name, opened!!.component!!.className)
        assertEquals("enter_from_menu_banner", opened!!.getStringExtra("key_from"))
    }

    @Test
    fun thePaywallShowsThePlansTheStoreAnswered() {
        val plans = listOf(TestStore.product("subs.month01.premium", "m", 4_990_000, "P1M"), TestStore.product("subs.month12.premium", "y", 29_940_000, "P1Y"))
        // Registers a BillingRepository whose client comes from TestStore with the two plans, so
        // the paywall reads the plans from it. It must be loaded before the activity is built.
        loadKoinModules(module { single { BillingRepository(get(), get(), clientFactory = { TestStore(products = plans) }) } })
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        val discount = paywall.findViewById<TextView>(R.id.tvDiscount)
        host.passTime(20) { discount.text.isNotEmpty() }
        // Read as millionths, 4,990,000 is 4.99 and 29,940,000 is 29.94. 12 × 4.99 = 59.88, and
        // 29.94 is half of that, giving 50.
        assertEquals(paywall.getString(R.string.iap_discount, 50), discount.text.toString()) // 29.94 a year for 12 x 4.99
        assertFalse(paywall.isFinishing)
    }
}
