/*
 * BillingException subtype for network errors; the empty companion object permits companion-level
 * extensions.
 */
package app.billing4

class NetworkErrorException(code: Int, message: String) : BillingException(code, message) {
    companion object
}
