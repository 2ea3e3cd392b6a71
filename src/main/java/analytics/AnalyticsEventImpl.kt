/*
 * Holds an event's name and parameter list, returned unchanged by the getters.
 */
package analytics

internal data class AnalyticsEventImpl(
    private val eventName: String,
    private val extra: List<Param>
) : Event {
    override fun getName(): String = eventName

    override fun getParams(): List<Param> = extra
}
