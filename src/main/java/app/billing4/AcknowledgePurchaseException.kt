package app.billing4

/**
 * Failure of acknowledging a purchase, with the library's response code and debug message.
 */
class AcknowledgePurchaseException(code: Int, message: String) : BillingException(code, message) {
    companion object
}
