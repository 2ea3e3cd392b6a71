/*
 * A BillingClient that is always ready and connected and answers each supported call at once, on
 * the caller's thread, with an OK result. Purchase queries return the given purchases and
 * increment purchaseQueries; product queries return the given products. launchBillingFlow records
 * its params in launched and, if an updates listener was given, passes the purchases to it. Every
 * other call throws UnsupportedOperationException. The companion builds purchases and products
 * from JSON.
 */
package app.billing3

import android.app.Activity
import com.android.billingclient.api.*

/**
 * The store a test sets up (no store stands on this machine): it connects, answers [purchases] and
 * [products], counts the purchase queries, keeps the flows launched and answers them with [purchases].
 */
class TestStore(
    private val purchases: List<Purchase> = emptyList(),
    private val products: List<ProductDetails> = emptyList(),
    private val updates: PurchasesUpdatedListener? = null,
) : BillingClient() {
    // One OK result shared by every answer.
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    // Incremented after the listener has run, so a listener reading it sees the count without its
    // own query: 0 during the first.
    var purchaseQueries = 0
    val launched = mutableListOf<BillingFlowParams>()

    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    // The setup callback runs before startConnection returns.
    override fun startConnection(l: BillingClientStateListener) = l.onBillingSetupFinished(ok)
    override fun endConnection() {}
    override fun isFeatureSupported(feature: String) = ok
    override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) =
        l.onQueryPurchasesResponse(ok, purchases).also { purchaseQueries++ }
    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) =
        l.onProductDetailsResponse(ok, products)
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) =
        l.onAcknowledgePurchaseResponse(ok)
    // The purchases are reported to the updates listener before the OK result is returned.
    override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult =
        ok.also { launched += p; updates?.onPurchasesUpdated(ok, purchases) }

    // Returning Nothing lets this one helper fit every override's return type.
    private fun none(): Nothing = throw UnsupportedOperationException()
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = none()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = none()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = none()
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = none()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = none()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = none()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = none()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = none()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = none()
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = none()
    // The string-typed query overloads throw; only the params-based ones are answered.
    override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = none()
    override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = none()
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = none()

    // purchase makes an acknowledged purchase in state 0, whose token comes from the time:
    // purchase("p", 1000) has token "token-1000". product calls ProductDetails' private String
    // constructor through reflection with a single offer and a single pricing phase in USD.
    companion object {
        /** A subscription bought at [time] (epoch ms). */
        fun purchase(productId: String, time: Long) = Purchase(
            """{"productId":"$productId","purchaseTime":$time,"purchaseState":0,"purchaseToken":"token-$time","acknowledged":true}""", "")

        /** A subscription product with one offer [offerToken] at [micros] a [period]. */
        fun product(productId: String, offerToken: String, micros: Long, period: String): ProductDetails =
            ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
                """{"productId":"$productId","type":"subs","title":"$productId","name":"$productId","description":"",
                "subscriptionOfferDetails":[{"basePlanId":"base","offerIdToken":"$offerToken","offerTags":[],"pricingPhases":[
                {"priceAmountMicros":$micros,"priceCurrencyCode":"USD","formattedPrice":"$","billingPeriod":"$period","recurrenceMode":1,"billingCycleCount":0}]}]}""")
    }
}
