/*
 * Opens the account screen and reloads purchases with its action button, waiting until the
 * SubscriptionViewModel stops loading. With the default billing setup the account stays free and a
 * toast says no subscription was found. With BillingRepository swapped in Koin for one whose store
 * returns a yearly purchase, the screen shows an expiry one year after the purchase and a new
 * account screen shows premium. In that case the main screen's top banner also gets no child
 * fragment.
 */
package com.free.vpn.screens.account

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.base3.AppSettings
import app.billing3.BillingRepository
import app.billing3.TestStore
import app.purchase2.SubscriptionViewModel
import com.free.vpn.screens.main.MainActivity
import formatting.ExpiryFormatter
import garmerio.free.vpn.unblock.proxy.R
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {

    @After
    fun tearDown() = host.endApp()

    private fun reloadedAccount(): AccountActivity {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        account.findViewById<View>(R.id.actionButton).performClick()
        // A null value is not false either, so the wait lasts until loading has been set and then
        // ended.
        host.passTime(20) { account.viewModel().loading.value == false }
        // Lets queued main-thread work run before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        return account
    }

    private fun AccountActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun AccountActivity.viewModel() = getViewModel<SubscriptionViewModel>()

    @Test
    fun withNoStoreTheAccountIsFree() {
        val account = reloadedAccount()
        assertEquals(account.getString(R.string.account_type_free), account.text(R.id.accountTypeText))
        assertEquals(account.getString(R.string.iap_purchased_subs_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPaidAccountShowsItsExpiryAndAdsHide() {
        // 1_700_000_000_000 ms since the epoch is the purchase time the store reports.
        val bought = 1_700_000_000_000
        // Paid is set here only: the billing repository talks to a store that answers a yearly purchase.
        loadKoinModules(module { single { BillingRepository(get(), get(), clientFactory = { TestStore(listOf(TestStore.purchase("subs.month12.premium", bought))) }) } })
        val account = reloadedAccount()
        // The expected expiry is the purchase time plus one calendar year in the device's zone,
        // formatted with the app's ExpiryFormatter from Koin.
        val expiry = ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(bought), ZoneId.systemDefault()).plusYears(1)
        assertEquals(GlobalContext.get().get<ExpiryFormatter>().format(expiry.toInstant().toEpochMilli()), account.text(R.id.expiryText))
        // A fresh screen that is not reloaded still shows premium, so the paid state outlived the
        // first screen.
        val again = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(account.getString(R.string.account_type_premium), again.text(R.id.accountTypeText))
        AppSettings.setPrivacyAgreed(true)
        val banner = Robolectric.buildActivity(MainActivity::class.java).setup().get().supportFragmentManager.findFragmentById(R.id.main_banner_top)!!
        host.passTime(8) { banner.childFragmentManager.fragments.isNotEmpty() } // a free user gets the banner ad here
        // No child fragment under the banner container means no banner ad was added.
        assertEquals(emptyList<Any>(), banner.childFragmentManager.fragments)
    }
}
