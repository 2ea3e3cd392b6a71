/*
 * BillingException subtype for service timeouts; its empty companion object can receive companion
 * extensions.
 */
package app.billing4

class ServiceTimeoutException(code: Int, message: String) : BillingException(code, message) {
     companion object {

     }

}
