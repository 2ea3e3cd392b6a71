/*
 * Pairs a name with a suspend EventSink block; the companion builds instances through
 * TraceDataImpl, optionally prefixing the block with removeParam calls.
 */
package analytics

public interface TraceData {
    public val name: String
    public val block: suspend (EventSink).() -> Unit

    public companion object {
        public fun create(
            name: String,
            block: suspend (EventSink).() -> Unit,
        ): TraceData = TraceDataImpl.create(name, block)

        /**
         * Keeps the existing name, passed through StringValidator.validateName, but swaps in the
         * new block.
         */
        public fun withBlock(
            data: TraceData,
            block: suspend (EventSink).() -> Unit,
        ): TraceData = TraceDataImpl.create(name = StringValidator.validateName(data.name), block = block)

        /**
         * The returned block calls removeParam for each extra in list order, then runs block.
         */
        public fun createWithExtras(
            name: String,
            extras: List<ResultParam>,
            block: suspend (EventSink).() -> Unit,
        ): TraceData = TraceDataImpl.create(name, block = {
            extras.forEach { removeParam(it) }
            block()
        })

        /**
         * A one-element list always passes the five-entry limit.
         */
        public fun createWithAttribute(
            name: String,
            attribute: ResultParam,
            block: suspend (EventSink).() -> Unit,
        ): TraceData = createWithExtras(name, TraceExtras.validateExtras(listOf(attribute)), block)
    }
}
