package analytics

/**
 * data is typed Any, so it accepts any non-null value.
 */
internal data class AnalyticsExtraImpl(
    override val key: String,
    override val data: Any,
) : Param
