package app.purchase2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.k0_2
import androidx.lifecycle.viewModelScope
import app.billing4.BillingException
import app.billing4.Purchase2
import app.iap.PremiumChecker
import app.resources2.ResourceProvider
import dateformat.ExpiryFormatter
import garmerio.free.vpn.unblock.proxy.R
import iu.P
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.B
import kotlinx.coroutines.launch
import rg.SubscriptionFlowSource
import sx.a_2

class SubscriptionViewModel(
    private val dataSource: ExpiryFormatter,
    private val flowProvider: SubscriptionFlowSource,
    private val resources: ResourceProvider
) : ViewModel() {

    private val _loading: k0_2<Boolean> = k0_2(false)
    private val _notFoundMessage: k0_2<String> = k0_2()
    private val _expiryDate: k0_2<String?> = k0_2<String?>()
    private val _pending: k0_2<List<Purchase2>> = k0_2<List<Purchase2>>()

    val pending: LiveData<List<Purchase2>> get() = _pending
    val loading: LiveData<Boolean> get() = _loading
    val notFoundMessage: LiveData<String> get() = _notFoundMessage
    val expiryDate: LiveData<String?> get() = _expiryDate

    /**
     * An empty list clears premium status and shows the not-found message. Otherwise the chosen
     * purchase sets premium and the expiry date.
     */
    private fun applyPurchases(it: List<Purchase2>) {
        if (it.isNotEmpty()) {
            val purchase: Purchase2 = it.P()
            PremiumChecker.setPurchase(purchase)

            val calendar: Calendar = Calendar.getInstance()
            // Expiry is the purchase time in the default time zone, plus one year for month12 ids
            // or one month for month01 ids. Any other id leaves the purchase time itself.
            calendar.time = Date(purchase.purchaseTime.o())
            when (purchase.productId) {
                "subs.month12.premium",
                "subs.month12",
                    -> calendar.add(Calendar.YEAR, 1)

                "subs.month01.premium",
                "subs.month01",
                    -> calendar.add(Calendar.MONTH, 1)

            }

            // Calendar clamps the day: bought 31 January, a monthly plan expires 28 or 29
            // February.
            _expiryDate.n(dataSource.format(calendar.time.time))

        } else {
            PremiumChecker.clearPurchase()
            _notFoundMessage.n(resources.getString(R.string.iap_purchased_subs_not_found))
        }
    }

    fun loadPurchases() {
        _loading.l(true)
        viewModelScope.launch {
            try {
                applyPurchases(flowProvider.invoke().B())
            } catch (e: BillingException) {
                a_2.a.c(e)
            }
            // Loading is cleared after success and after a caught BillingException alike.
            _loading.l(false)
        }
    }

}
