/*
 * BillingException subtype for developer errors; the empty companion object allows companion
 * extension functions.
 */
package app.billing4

class DeveloperErrorException(code: Int, message: String) : BillingException(code, message) {
    companion object
}
