/*
 * Runs a subscription purchase through BillingPurchaseSource inside a Robolectric activity,
 * against a TestStore that already holds a purchase of the same product. The repository loads the
 * product's details first. Then handlePurchase gets a screen that carries the old purchase token.
 * The test reads the single flow the store launched and the first event the source emits.
 */
package app.billing6

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.billing3.BillingRepository
import app.billing3.PurchaseCompletionListener
import app.billing3.TestStore
import app.factories.ProductFactory
import app.provider.DefaultClientProvider
import app.purchase.PurchaseSubscriptionScreen
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.ReplacementMode
import flow.state.OneTimeEvent
import fragment.host.FragmentHostConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingPurchaseSourceTest {

    @Test
    fun aPlanChangeReplacesTheOldPurchaseWithoutProration() = runBlocking {
        val listener = PurchaseCompletionListener()
        val yearly = TestStore.product("subs.month12.premium", "offer-yearly", 39_990_000, "P1Y")
        val store = TestStore(listOf(TestStore.purchase("subs.month12.premium", 1)), listOf(yearly), listener)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Both dispatchers are Unconfined, so the repository's coroutines start at once on the
        // calling thread instead of being queued elsewhere.
        val repository = BillingRepository(activity, DefaultClientProvider(), listener, { store }, Dispatchers.Unconfined, Dispatchers.Unconfined)
        // Loads the store's product details into the repository before the purchase starts, so the
        // yearly product with offer "offer-yearly" is already known.
        repository.loadProductDetails(ProductFactory.create("subs.month12.premium", "subs"))
        val source = BillingPurchaseSource(repository)

        // The screen carries "old-token" for a plan change. The expected result is one launched
        // flow whose replacement mode is WITHOUT_PRORATION, and a success event that carries Unit.
        source.handlePurchase(PurchaseSubscriptionScreen("subs.month12.premium", "offer-yearly", "old-token"), FragmentHostConfig(host = activity))

        assertEquals(ReplacementMode.WITHOUT_PRORATION, store.launched.single().zza())
        assertEquals(Result.success(Unit), (source.flow.first() as OneTimeEvent).content)
    }
}
