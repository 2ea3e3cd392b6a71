package flags

/**
 * A boolean flag read on every call.
 */
interface FlagProvider {
    fun isEnabled(): Boolean
}
