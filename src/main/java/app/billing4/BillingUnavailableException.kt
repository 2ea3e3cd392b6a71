/*
 * Concrete BillingException for unavailable billing; the empty companion gives a receiver for
 * companion extensions.
 */
package app.billing4

class BillingUnavailableException(code: Int, message: String) : BillingException(code, message) {
    companion object
}
