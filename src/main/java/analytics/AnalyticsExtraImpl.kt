/*
 * Pairs a parameter key with arbitrary data, returned as given.
 */
package analytics

internal data class AnalyticsExtraImpl(
    private val paramKey: String,
    private val paramData: Any,
) : Param {
    override fun getKey(): String = paramKey

    override fun getData(): Any = paramData
}
