/*
 * BillingException subtype for unavailable items; its empty companion can host companion
 * extensions.
 */
package app.billing4

class ItemUnavailableException(code: Int, message: String) : BillingException(code, message) {
    companion object
}
