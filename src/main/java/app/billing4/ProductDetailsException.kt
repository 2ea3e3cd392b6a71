package app.billing4

/**
 * Failure of querying product details, with the library's response code and debug message.
 */
class ProductDetailsException(code: Int, message: String) : BillingException(code, message) {
    companion object
}
