/*
 * Loads subscription purchases and exposes the outcome to the UI through LiveData. loadPurchases()
 * raises the loading flag, takes the first list the flow source emits, and passes it to
 * applyPurchases. That either stores the first purchase with PremiumChecker and posts a formatted
 * expiry date, or clears the premium state and posts a not-found message. A BillingException is
 * only logged.
 */
package app.purchase2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing4.BillingException
import app.billing4.Purchase
import app.iap.PremiumChecker
import app.resources2.ResourceProvider
import formatting.ExpiryFormatter
import garmerio.free.vpn.unblock.proxy.R
import kotlin.collections.first
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import rg.SubscriptionFlowSource
import timber.log.Timber

class SubscriptionViewModel(
    private val expiryFormatter: ExpiryFormatter,
    private val flowSource: SubscriptionFlowSource,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _notFoundMessage: MutableLiveData<String> = MutableLiveData()
    private val _expiryDate: MutableLiveData<String?> = MutableLiveData<String?>()
    private val _pending: MutableLiveData<List<Purchase>> = MutableLiveData<List<Purchase>>()

    val pending: LiveData<List<Purchase>> get() = _pending
    val loading: LiveData<Boolean> get() = _loading
    val notFoundMessage: LiveData<String> get() = _notFoundMessage
    val expiryDate: LiveData<String?> get() = _expiryDate

    private fun applyPurchases(it: List<Purchase>) {
        if (it.isNotEmpty()) {
            // Only the first purchase is used; any others in the list are ignored.
            val purchase: Purchase = it.first()
            PremiumChecker.storePurchase(purchase)

            val calendar: Calendar = Calendar.getInstance()
            calendar.time = Date(purchase.purchaseTime.toEpochMilliseconds())
            // Expiry is the purchase time plus the product's term: a yearly product adds one
            // calendar year, a monthly one adds one calendar month, and an unlisted product id
            // adds nothing, so the expiry equals the purchase time.
            when (purchase.productId) {
                "subs.month12.premium",
                "subs.month12",
                    -> calendar.add(Calendar.YEAR, 1)

                "subs.month01.premium",
                "subs.month01",
                    -> calendar.add(Calendar.MONTH, 1)

            }

            _expiryDate.postValue(expiryFormatter.format(calendar.time.time))

        } else {
            PremiumChecker.clear()
            _notFoundMessage.postValue(resourceProvider.getString(R.string.iap_purchased_subs_not_found))
        }
    }

    fun loadPurchases() {
        // Set with value rather than postValue, so this must run on the main thread; the coroutine
        // resets it after a normal result or a BillingException.
        _loading.value = true
        viewModelScope.launch {
            try {
                applyPurchases(flowSource.invoke().first())
            } catch (e: BillingException) {
                Timber.e(e)
            }
            _loading.value = false
        }
    }

}
