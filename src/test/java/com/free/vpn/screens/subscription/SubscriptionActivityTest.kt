package com.free.vpn.screens.subscription

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import viewmodel.MenuViewModel

/** The paywall with no store on this machine: billing answers unavailable. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    @After
    fun tearDown() = host.endApp()

    @Test
    fun theDeepLinkOpensThePaywallWhichSaysTheStoreIsUnavailable() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("vpnsuper://open/subscriptions?from=push"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(deepLink).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, opened.component!!.className)
        assertEquals("push", opened.getStringExtra("key_from"))

        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java, opened).setup().get()
        paywall.findViewById<View>(R.id.btnGetPremium).performClick() // a buy attempt
        host.passTime(20) { paywall.isFinishing }
        assertTrue(paywall.isFinishing)
        assertTrue(ShadowToast.showedToast(paywall.getString(R.string.subscription_service_unavailable)))
        assertFalse(PremiumChecker.isPremium())
    }

    @Test
    fun theMenuPremiumEntryOpensThePaywall() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.getViewModel<MenuViewModel>().send(OnPremiumClickedMsg("enter_from_menu_banner", "banner_ad_free"))
        var opened: Intent? = null
        host.passTime(20) { opened = shadowOf(menu).nextStartedActivity; opened != null }
        assertEquals(SubscriptionActivity::class.java.name, opened!!.component!!.className)
        assertEquals("enter_from_menu_banner", opened!!.getStringExtra("key_from"))
    }
}
