/*
 * Builds each of the four billing exception types from a BillingResult. Each factory passes the
 * result's response code and then its debug message, in that order, to the exception's
 * constructor.
 */
package app.factories

import app.billing4.AcknowledgePurchaseException
import app.billing4.BillingSetupException
import app.billing4.ProductDetailsException
import app.billing4.QueryPurchasesException
import com.android.billingclient.api.BillingResult

fun AcknowledgePurchaseException.Companion.from(billingResult: BillingResult) =
    AcknowledgePurchaseException(billingResult.responseCode, billingResult.debugMessage)

/**
 * Only the code and message are copied, and the BillingResult itself is not kept in the exception.
 */
fun BillingSetupException.Companion.from(billingResult: BillingResult) =
    BillingSetupException(billingResult.responseCode, billingResult.debugMessage)

fun ProductDetailsException.Companion.from(billingResult: BillingResult) =
    ProductDetailsException(billingResult.responseCode, billingResult.debugMessage)

fun QueryPurchasesException.Companion.from(billingResult: BillingResult) =
    QueryPurchasesException(billingResult.responseCode, billingResult.debugMessage)
