/*
 * Composes suspend EventSink blocks: a TraceBlock takes a block and returns a wrapped one, so
 * steps stack around it. andThen adds a step after the wrapped block, and andThenResult adds one
 * before it. trace appends a screen-name removeParam step. combine nests two TraceBlocks so the
 * second wraps the first's result. Nothing runs until the final block is invoked on an EventSink.
 */
package analytics

public interface TraceBlock : (suspend EventSink.() -> Unit) -> suspend EventSink.() -> Unit {

    /**
     * Wraps [f] into a block that also runs this trace block's own steps.
     */
    public override operator fun invoke(f: suspend (EventSink).() -> Unit): suspend (EventSink).() -> Unit

    public companion object {
        /**
         * Runs q, the wrapped block, before p; andThen relies on this order.
         */
        private fun sequence(
            p: suspend (EventSink).() -> Unit,
            q: suspend EventSink.() -> Unit,
        ): suspend EventSink.() -> Unit = { q(); p() }

        private fun sequenceResult(
            p: suspend (EventSink).() -> Unit,
            q: suspend EventSink.() -> Unit,
        ): suspend EventSink.() -> Unit = { p(); q() }

        /**
         * Folds left, so the last TraceBlock in p is outermost; with [a, b] the result is b(a(q)).
         */
        private fun invokeAll(
            p: List<TraceBlock>,
            q: suspend (EventSink).() -> Unit,
        ): suspend EventSink.() -> Unit {
            var block = q
            for (t in p) {
                block = t(block)
            }
            return block
        }

        private fun fromList(p: List<TraceBlock>): TraceBlock = object : TraceBlock {
            override operator fun invoke(f: suspend (EventSink).() -> Unit): suspend (EventSink).() -> Unit =
                invokeAll(p, f)
        }

        public fun andThenResult(p: suspend (EventSink).() -> Unit): TraceBlock =
            object : TraceBlock {
                /**
                 * Runs [p] first and then [f].
                 */
                override operator fun invoke(f: suspend (EventSink).() -> Unit): suspend (EventSink).() -> Unit =
                    sequenceResult(p, f)
            }

        public fun andThen(p: suspend (EventSink).() -> Unit): TraceBlock = object : TraceBlock {
            override operator fun invoke(f: suspend (EventSink).() -> Unit): suspend (EventSink).() -> Unit =
                sequence(p, f)
        }

        /**
         * Example: andThen(x) combine andThen(y), applied to f, runs f, then x, then y.
         */
        public infix fun TraceBlock.combine(
            p: TraceBlock,
        ): TraceBlock = fromList(listOf(this, p))

        /**
         * The screen-name step runs after the wrapped block, since andThen appends it.
         */
        public fun trace(
            message: String,
        ): TraceBlock = andThen {
            removeParam(ResultParam.FACTORY.screenNameParam(message))
        }

        /**
         * The trace block of an already validated screen name, as [trace] builds it.
         */
        public fun validate(
            name: AnalyticsStringData,
        ): TraceBlock = trace(name.value)

        /**
         * Both blocks in the order given, as [combine] nests them.
         */
        public fun createFrom(
            executor: TraceBlock,
            tracker: TraceBlock,
        ): TraceBlock = executor combine tracker

        /**
         * Nests like the infix combine; the JVM name keeps its signature from clashing with the
         * infix extension's.
         */
        @JvmName("combineBoth")
        public fun combine(
            analyticsTracker: TraceBlock,
            currentTimeMillisProvider: TraceBlock,
        ): TraceBlock = analyticsTracker combine currentTimeMillisProvider
    }
}
