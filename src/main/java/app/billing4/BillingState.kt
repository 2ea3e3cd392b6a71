/*
 * Immutable snapshot pairing the known product details with the current purchases.
 */
package app.billing4

data class BillingState(val products: List<ProductDetails>, val purchases: List<Purchase>) {

}
