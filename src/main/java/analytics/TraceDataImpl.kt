/*
 * Stores a trace name and block; create only calls the constructor, and equality compares both
 * fields.
 */
package analytics

internal data class TraceDataImpl(
    override val name: String,
    override val block: suspend (EventSink).() -> Unit,
) : TraceData {
    companion object {
        fun create(
            name: String,
            block: suspend (EventSink).() -> Unit,
        ) = TraceDataImpl(name, block)
    }
}
