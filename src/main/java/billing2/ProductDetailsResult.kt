/*
 * Result holder pairing a billing result with a possibly null product list.
 */
package billing2

import com.android.billingclient.api.BillingResult

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: MutableList<*>?
)
