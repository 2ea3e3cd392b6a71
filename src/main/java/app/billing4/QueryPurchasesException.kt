package app.billing4

/**
 * Failure of querying purchases, with the library's response code and debug message.
 */
class QueryPurchasesException(code: Int, message: String) : BillingException(code, message) {
    companion object
}
