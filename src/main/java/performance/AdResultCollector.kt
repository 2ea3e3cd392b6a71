package performance

/** The trace runner under the name DynamicContext uses; one type with [tracking.AdResultCollector]. */
typealias AdResultCollector = tracking.AdResultCollector
