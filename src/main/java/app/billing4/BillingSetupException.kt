package app.billing4

/**
 * Failure of connecting to the billing service, with the library's response code and debug message.
 */
class BillingSetupException(code: Int, message: String) : BillingException(code, message) {
    companion object
}
