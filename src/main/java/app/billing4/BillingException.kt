/*
 * Sealed base for billing failures; carries an integer code, and toString starts with the concrete
 * subclass's simple name.
 */
package app.billing4

sealed class BillingException constructor(val code: Int, message: String) : Exception(message) {
    override fun toString(): String {
        return "${className}{code=${code}message=$message}"
    }

    private val className get() = this::class.simpleName
}
