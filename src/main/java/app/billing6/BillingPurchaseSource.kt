/*
 * Runs a subscription purchase through the billing repository and publishes its outcome.
 * handlePurchase first builds the billing parameters, which suspends until an observed "subs"
 * state lists the requested product. It then calls purchase with that request and the host, and
 * emits the result on a replay-one shared flow. If no matching product ever appears,
 * handlePurchase never returns.
 */
package app.billing6

import app.billing3.BillingRepository
import app.handler.PurchaseHandler
import app.purchase.PurchaseSubscriptionScreen
import flow.state.OneTimeEvent
import fragment.host.FragmentHostConfig
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails

/**
 * [PurchaseHandler] that runs a subscription purchase through [BillingRepository]
 * and replays the latest outcome on [purchaseFlow].
 */
class BillingPurchaseSource(
    private val billingClient: BillingRepository,
) : PurchaseHandler<PurchaseSubscriptionScreen> {

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends. A new collector sees only the latest
     * outcome, and each purchase overwrites the one before it.
     */
    private val purchaseEvents: MutableSharedFlow<Any> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Read-only view of purchaseEvents, so callers can collect outcomes but cannot emit them.
     */
    val flow: SharedFlow<Any> = purchaseEvents.asSharedFlow()

    override suspend fun handlePurchase(purchase: PurchaseSubscriptionScreen, host: FragmentHostConfig) {
        val resolvedRequest = buildRequest(purchase)
        val billingResult = billingClient.purchase(resolvedRequest, "subs", host.host)
        purchaseEvents.emit(OneTimeEvent(billingResult))
    }

    private suspend fun queryPurchases(purchase: PurchaseSubscriptionScreen): List<BillingFlowParams.ProductDetailsParams> {
        // Products match on productId alone. If several share that id, firstOrNull picks the first
        // one in the state's list.
        val matchedOffer = { subscriptionConfig: ProductDetails -> subscriptionConfig.productId == purchase.productId }
        // Waits for the first billing state that contains the requested product
        val subscriptionDetails = billingClient.observePurchases("subs")
            .mapNotNull { state ->
                state.products.firstOrNull(matchedOffer)
            }.first()
        val offer = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(subscriptionDetails)
            .setOfferToken(purchase.offerToken)
            .build()

        return listOf(offer)
    }

    private suspend fun buildRequest(purchase: PurchaseSubscriptionScreen): BillingFlowParams {
        // The params list always holds exactly one entry, carrying the matched product and the
        // purchase's offer token.
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(queryPurchases(purchase))
        // Update params are attached only when an old purchase token is present. Otherwise the
        // request is a plain new purchase.
        purchase.oldPurchaseToken?.let { token ->
            builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(token)
                    .setSubscriptionReplacementMode(3)
                    .build()
            )
        }
        purchase.accountId?.let { builder.setObfuscatedAccountId(it) }
        return builder.build()
    }
}
