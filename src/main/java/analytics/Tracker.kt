package analytics

/**
 * Builds the trace block of a part from the app-wide primary and secondary trace blocks (the
 * primary wraps first, as TraceBlock.combine nests them).
 */
object Tracker {
    fun combine(primary: TraceBlock, secondary: TraceBlock): TraceBlock = TraceBlock.combine(primary, secondary)
}
