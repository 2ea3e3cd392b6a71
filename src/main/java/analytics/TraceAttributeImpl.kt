/*
 * Pairs a key with string data as a ResultParam, returned as given.
 */
package analytics

internal data class TraceAttributeImpl(
    private val attributeKey: String,
    private val attributeData: String,
) : ResultParam {
    override fun getKey(): String = attributeKey

    override fun getData(): String = attributeData
}
