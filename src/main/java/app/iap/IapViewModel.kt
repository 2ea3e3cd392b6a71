/*
 * Drives a subscription purchase screen by loading a monthly and a yearly product, tracking which
 * one the user picked, and publishing prices, the expiry text and purchase outcomes through
 * LiveData for the UI to observe. loadSubscriptions must finish before either plan can be
 * selected, because selection reads the products it stores. The purchase paths all go through
 * fetchPurchases, which restores purchases before reading the purchase flow. Analytics events are
 * logged along each path, and two custom exception handlers decide what happens to coroutine
 * failures.
 */
package app.iap

import analytics.Analytics
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing4.BillingException
import billing.PriceUtils
import app.billing4.Purchase
import app.billing4.ProductDetails
import garmerio.free.vpn.unblock.proxy.R
import formatting.ExpiryFormatter
import app.util.AppContextHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLog
import app.resources2.ResourceProvider
import subscription.SubscriptionHelper
import rg.SubscriptionFetcher
import rg.SubscriptionFlowFactory
import subscriptions.ProductFlowFactory
import subscriptions.SubscriptionDispatcher
import subscriptions.SubscriptionSyncer
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class IapViewModel(
    private val analytics: Analytics,
    private val dateFormatter: ExpiryFormatter,
    private val repository: SubscriptionSyncer,
    private val restoreSource: SubscriptionFetcher,
    private val purchasesFlowProvider: SubscriptionFlowFactory,
    private val productsFlowProvider: ProductFlowFactory,
    private val skuQuery: SubscriptionDispatcher,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Holds the yearly full price divided by twelve, formatted with the yearly product, and not
     * the monthly product's own price.
     */
    private val _monthlyPrice = MutableLiveData<String>()
    val monthlyPrice: LiveData<String> = _monthlyPrice

    private val _discountPercent = MutableLiveData<Int>()
    val discountPercent: LiveData<Int> = _discountPercent

    /**
     * True while the monthly plan is the active choice, so it is always the inverse of
     * _isAnnualPlan after any selection.
     */
    private val _planSelected = MutableLiveData(false)
    val planSelected: LiveData<Boolean> = _planSelected

    private val _isAnnualPlan = MutableLiveData(false)
    val isAnnualPlanLiveData: LiveData<Boolean> = _isAnnualPlan

    private val _monthlyProduct = MutableLiveData<ProductDetails>()
    val monthlyProduct: LiveData<ProductDetails> = _monthlyProduct

    private val _yearlyProduct = MutableLiveData<ProductDetails>()
    val yearlyProduct: LiveData<ProductDetails> = _yearlyProduct

    /**
     * The first value is true for the yearly product and false for the monthly one; it defaults to
     * monthly once products load.
     */
    private val _selectedProduct = MutableLiveData<Pair<Boolean, ProductDetails>>()
    val selectedProduct: LiveData<Pair<Boolean, ProductDetails>> = _selectedProduct

    private val _emptyEvent = MutableLiveData<Unit>()
    val emptyEvent: LiveData<Unit> = _emptyEvent

    private val _loadingProducts = MutableLiveData(true)
    val loadingProducts: LiveData<Boolean> = _loadingProducts

    private val _errorEvent = MutableLiveData<Unit>()
    val errorEvent: LiveData<Unit> = _errorEvent

    private val _processing = MutableLiveData(false)
    val processing: LiveData<Boolean> = _processing

    private val _subscriptionText = MutableLiveData<String>()
    val subscriptionText: LiveData<String> = _subscriptionText

    private val _purchaseCompleted = MutableLiveData<Unit>()
    val purchaseCompleted: LiveData<Unit> = _purchaseCompleted

    private val _ownedMessage = MutableLiveData<String>()
    val ownedMessage: LiveData<String> = _ownedMessage

    /**
     * Pairs the token of the most recent existing purchase with the plan the user wants, for
     * switching from one plan to the other.
     */
    private val _purchaseStatus = MutableLiveData<Pair<String, ProductDetails>>()
    val purchaseStatus: LiveData<Pair<String, ProductDetails>> = _purchaseStatus

    /**
     * Emitted when there are no existing purchases, meaning the selected product can be bought
     * fresh.
     */
    private val _purchaseInfo = MutableLiveData<ProductDetails>()
    val purchaseInfo: LiveData<ProductDetails> = _purchaseInfo

    /**
     * Passed to the activation and failure analytics events as extra context and not used in any
     * other way.
     */
    private var isAwaitingResult = false
    /**
     * Stays empty unless set, and trackPageEnter then falls back to a default source name.
     */
    private var enterFrom: String = ""

    fun isAwaitingResultValue(): Boolean = isAwaitingResult

    fun setAwaitingResult(value: Boolean) {
        isAwaitingResult = value
    }

    fun setEnterFrom(value: String) {
        enterFrom = value
    }

    fun isEnterFromLaunchOrGuide(): Boolean =
        enterFrom == "billing_iap_page_enter_from_launch" ||
            enterFrom == "billing_iap_page_enter_from_guide"

    // Decides whether the selected plan is already owned, needs a plan change or a new purchase.
    fun refreshPurchaseState() {
        // If fetchPurchases throws, the error goes to loggingExceptionHandler and the line that
        // clears this flag is not reached. If no plan is selected, nothing is emitted, but the
        // flag is still cleared.
        _processing.value = true
        viewModelScope.launch(loggingExceptionHandler) {
            val purchases = fetchPurchases()
            _selectedProduct.value?.let { selected ->
                val productDetails = selected.second
                if (purchases.isEmpty()) {
                    _purchaseInfo.value = productDetails
                } else {
                    // Only the newest purchase is checked. For example, if the user picked yearly
                    // and that purchase is yearly, the plan counts as already owned; otherwise it
                    // is treated as a plan change.
                    val purchase = purchases.last()
                    val alreadyOwned = if (SubscriptionHelper.isYearlyProduct(productDetails)) {
                        SubscriptionHelper.isYearlyPurchase(purchase)
                    } else {
                        SubscriptionHelper.isMonthlyPurchase(purchase)
                    }
                    if (alreadyOwned) {
                        analytics.logAlreadySubscribed()
                        _ownedMessage.value = resourceProvider.getString(R.string.iap_sub_owned_tips)
                    } else {
                        analytics.logChangePlan(SubscriptionHelper.isYearlyProduct(productDetails))
                        _purchaseStatus.value = purchase.purchaseToken to productDetails
                    }
                }
            }
            _processing.value = false
        }
    }

    /**
     * Does nothing if products have not loaded yet, apart from logging the selection.
     */
    fun selectMonthlyPlan() {
        analytics.logMonthlySelected()
        _monthlyProduct.value?.let { monthly ->
            _selectedProduct.value = false to monthly
            _planSelected.value = true
            _isAnnualPlan.value = false
        }
    }

    fun selectYearlyPlan() {
        analytics.logYearlySelected()
        _yearlyProduct.value?.let { yearly ->
            _selectedProduct.value = true to yearly
            _isAnnualPlan.value = true
            _planSelected.value = false
        }
    }

    fun restorePurchases() {
        _processing.value = true
        // A BillingException is only logged, so _processing stays true on that path.
        viewModelScope.launch {
            try {
                val purchases = fetchPurchases()
                showPurchasedSubscription(purchases)
                _processing.value = false
            } catch (exception: BillingException) {
                AppLog.error(exception)
            }
        }
    }

    fun onSubscribeClicked() {
        analytics.logSubscribeClick()
    }

    fun onRestoreClicked() {
        analytics.logRestoreClick()
    }

    fun onClosePage() {
        analytics.logClose()
    }

    fun onFaqClicked() {
        analytics.logFaqClick()
    }

    fun onPageEntered() {
        trackPageEnter(enterFrom)
    }

    fun onTermsClicked() {
        analytics.logTermsClick()
    }

    fun onPrivacyClicked() {
        analytics.logPrivacyClick()
    }

    fun onHelpClicked() {
        analytics.logHelpClick()
    }

    fun onContactClicked() {
        analytics.logContactClick()
    }

    fun onPurchaseConfirmed(purchaseResult: Result<*>) {
        viewModelScope.launch(billingErrorHandler) {
            // A failed result is rethrown here so that billingErrorHandler logs it and the steps
            // below are skipped.
            purchaseResult.getOrThrow()
            analytics.logPurchaseSuccess()
            // Launched as a separate coroutine on viewModelScope, so the sync runs alongside the
            // purchase refresh and does not delay it.
            viewModelScope.launch {
                repository.sync()
            }
            val purchaseList = fetchPurchases()
            showPurchasedSubscription(purchaseList)
            // The expiry text above is built from the first purchase, while the activation event
            // below reports on the last one.
            val latest = purchaseList.last()
            analytics.logSubscriptionActivated(SubscriptionHelper.isYearlyPurchase(latest), isAwaitingResult)
            _purchaseCompleted.value = Unit
        }
    }

    fun loadSubscriptions() {
        viewModelScope.launch {
            analytics.logLoadStarted()
            analytics.logQueryStarted()
            // A failed query does not end the load, so any products already in the flow can still
            // be shown after the error event.
            val result = skuQuery.load(arrayOf("subs.month01.premium", "subs.month12.premium"))
            result.exceptionOrNull()?.let {
                AppLog.error(it)
                if (it is BillingException) {
                    analytics.logQueryError(it.code)
                    _errorEvent.value = Unit
                }
            }
            // The products loaded so far (the flow's current value).
            val details = productsFlowProvider.invoke().first()
            val monthly = details.firstOrNull { it.productId == "subs.month01.premium" }
            val yearly = details.firstOrNull { it.productId == "subs.month12.premium" }
            if (monthly != null && yearly != null) {
                _monthlyProduct.value = monthly
                _yearlyProduct.value = yearly
                _selectedProduct.value = false to monthly
                _loadingProducts.value = false
                updatePriceInfo(yearlyProduct = yearly, monthlyProduct = monthly)
                analytics.logProductsLoaded()
            } else {
                analytics.logProductsMissing()
                _emptyEvent.value = Unit
            }
        }
    }

    // Restores purchases first, then reads them; throws if restoring failed.
    private suspend fun fetchPurchases(): List<Purchase> {
        val result = restoreSource.fetch()
        // The flow is read only if the restore succeeded; a failed restore result is rethrown by
        // getOrThrow.
        return result.map { purchasesFlowProvider.invoke().first() }.getOrThrow()
    }

    private fun trackPageEnter(enterFrom: String) {
        if (enterFrom.isNotEmpty()) {
            analytics.logPageEnter(enterFrom)
        } else {
            analytics.logPageEnter("v2_billing_iap_page_enter")
        }
    }

    /**
     * Uses postValue, so the text is delivered to observers on the main thread. Only the first
     * purchase is stored and described.
     */
    private fun showPurchasedSubscription(purchasedList: Collection<Purchase>) {
        if (purchasedList.isNotEmpty()) {
            val purchase = purchasedList.first()
            PremiumChecker.storePurchase(purchase)
            val calendar = Calendar.getInstance()
            // The expiry is the purchase time plus one period. A product id outside these four
            // leaves the purchase time unchanged. A monthly purchase on Jan 31 rolls to the last
            // day of February.
            calendar.time = Date(purchase.purchaseTime.toEpochMilliseconds())
            val productId = purchase.productId
            // 2 is Calendar.MONTH, 1 is Calendar.YEAR
            when {
                TextUtils.equals(productId, "subs.month01") ||
                    TextUtils.equals(productId, "subs.month01.premium") -> calendar.add(2, 1)
                TextUtils.equals(productId, "subs.month12") ||
                    TextUtils.equals(productId, "subs.month12.premium") -> calendar.add(1, 1)
            }
            val msgBuilder = StringBuilder(resourceProvider.getString(R.string.valid_title))
            msgBuilder.append(" ").append(dateFormatter.format(calendar.time.time))
            _subscriptionText.postValue(msgBuilder.toString())
        } else {
            // Having no purchases also clears the stored premium state, so a restore can revoke
            // it.
            PremiumChecker.clear()
            _subscriptionText.postValue(resourceProvider.getString(R.string.iap_purchased_subs_not_found))
        }
    }

    private fun updatePriceInfo(yearlyProduct: ProductDetails, monthlyProduct: ProductDetails) {
        val monthlyPrice = PriceUtils.price(monthlyProduct)
        // Example: a monthly price of 10 gives 120 here. With a full yearly price of 90, the
        // discount is 30, and 30 / 120 * 100 rounds to 25 percent.
        val yearlyPrice = (12 * monthlyPrice).toFloat()
        val discount = yearlyPrice.toDouble() -
            1 * PriceUtils.fullPrice(yearlyProduct)
        _discountPercent.value =
            Math.round(discount.toFloat() / yearlyPrice * 100)
        _monthlyPrice.value =
            SubscriptionHelper.formatPrice(
                yearlyProduct,
                AppContextHolder.currentLocale(),
                PriceUtils.fullPrice(yearlyProduct) / 12.0
            )
        // Puts the UI in its monthly state, matching the monthly default stored in
        // _selectedProduct.
        _planSelected.value = true
        _isAnnualPlan.value = false
    }

    /**
     * Implemented as a context element keyed by CoroutineExceptionHandler so that launch uses it
     * for uncaught failures; it only logs.
     */
    private val loggingExceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLog.error(exception)
        }
    }

    /**
     * Handles failures from onPurchaseConfirmed. It assumes every failure there is a
     * BillingException and, when a plan is selected, logs whether that plan was yearly.
     */
    private val billingErrorHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            analytics.logPurchaseError((exception as BillingException).code)
            _selectedProduct.value?.second?.let { selectedProduct ->
                analytics.logPurchaseFailed(SubscriptionHelper.isYearlyProduct(selectedProduct), isAwaitingResult)
            }
        }
    }
}
