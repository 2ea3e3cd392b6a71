package analytics

internal data class AnalyticsEventImpl(
    override val name: String,
    private val extra: List<Param>
) : Event {
    /**
     * Returns the constructor list itself, with no copy and no size check.
     */
    override val params: List<Param>
        get() = extra
}
