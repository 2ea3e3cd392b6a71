/*
 * Result holder pairing a billing result with a non-null purchases list.
 */
package billing2

import com.android.billingclient.api.BillingResult

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: MutableList<*>)
