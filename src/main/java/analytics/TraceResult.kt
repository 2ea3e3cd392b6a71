package analytics

/**
 * A named trace whose [block] gives a result: running it (AdScope.run, AdResultCollector.execute)
 * returns what the block returned, while the trace records its time and attributes.
 */
public interface TraceResult<T> {
    public val name: String
    public val block: suspend (EventSink).() -> T

    public companion object {
        public fun <T> create(
            name: String,
            block: suspend (EventSink).() -> T,
        ): TraceResult<T> {
            val traceName = name
            val traceBlock = block
            return object : TraceResult<T> {
                override val name: String = traceName
                override val block: suspend (EventSink).() -> T = traceBlock
            }
        }

        /**
         * Like [TraceData.createWithExtras]: each extra is put on the sink before the block runs.
         */
        public fun <T> createWithExtras(
            name: String,
            extras: List<ResultParam>,
            block: suspend (EventSink).() -> T,
        ): TraceResult<T> = create(name) {
            extras.forEach { removeParam(it) }
            block()
        }

        /**
         * The same trace with its block wrapped by [traceBlock]; the wrapped block still returns
         * the original block's result.
         */
        public fun <T> TraceResult<T>.wrappedBy(traceBlock: TraceBlock): TraceResult<T> {
            val original = this
            return create(name) {
                var result: Result<T>? = null
                traceBlock { result = Result.success(original.block(this)) }(this)
                result!!.getOrThrow()
            }
        }

        /**
         * This trace as a [TraceData] (for a TraceMeter): the result goes to [onResult].
         */
        public fun <T> TraceResult<T>.toTraceData(onResult: (T) -> Unit): TraceData {
            val original = this
            return TraceData.create(name) { onResult(original.block(this)) }
        }
    }
}
