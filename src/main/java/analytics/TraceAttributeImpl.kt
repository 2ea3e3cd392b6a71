package analytics

/**
 * Unlike AnalyticsExtraImpl, data here must be a String.
 */
internal data class TraceAttributeImpl(
    override val key: String,
    override val data: String,
) : ResultParam
