/*
 * One product, keyed by id and type, with its display texts and the subscription offers attached
 * to it.
 */
package app.billing4

data class ProductDetails(
        val productId: String,
        val productType: ProductType,
        val name: String,
        val description: String,
        val title: String,
        val subscriptionOfferDetails: List<SubscriptionOfferDetails>
) {

}
