package tracing

import analytics.TraceBlock

/**
 * Builds the trace block of a scope from its parts: [of] takes one block as it is, [combine]
 * nests two (the first wraps first, as [TraceBlock.combine] does).
 */
object TraceSink {
    fun of(block: TraceBlock): TraceBlock = block

    fun combine(first: TraceBlock, second: TraceBlock): TraceBlock = TraceBlock.combine(first, second)
}
