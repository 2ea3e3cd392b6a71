/*
 * One purchase: acknowledgement flag, raw JSON, token, package, product id, purchase time as a
 * kotlinx.datetime Instant, and state.
 */
package app.billing4

import kotlinx.datetime.Instant

data class Purchase(val isAcknowledged: Boolean, val originalJson: String,
                         val purchaseToken: String, val packageName: String,
                         val productId: String, val purchaseTime: Instant,
                         val state: PurchaseState) {

}
