/*
 * Event that carries a product and offer token, with an optional old purchase token and account id
 * that default to null.
 */
package app.purchase

import app.events2.TypedEvent

data class PurchaseSubscriptionScreen(
    val productId: String,
    val offerToken: String,
    val oldPurchaseToken: String? = null,
    val accountId: String? = null
) : TypedEvent
