/*
 * Helpers over a Play Billing BillingResult: describe formats its response code and debug message
 * for logs, and isOk tells whether that code is OK.
 */
package app.extensions

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

object BillingResults {

    /** "code: debug message", for logs. */
    @JvmStatic
    fun describe(billingResult: BillingResult): String =
        "${billingResult.responseCode}: ${billingResult.debugMessage}"

    @JvmStatic
    fun isOk(billingResult: BillingResult): Boolean =
        billingResult.responseCode == BillingClient.BillingResponseCode.OK
}
