package app.billingerror

import app.billing4.NetworkErrorException
import com.android.billingclient.api.BillingResult

object BillingErrorMapper {

    /** A failed purchase-flow result, with its response code and debug message. */
    @JvmStatic
    fun map(billingResult: BillingResult): NetworkErrorException =
        NetworkErrorException(billingResult.responseCode, billingResult.debugMessage)
}
