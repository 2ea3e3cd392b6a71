package adscope

/** The trace runner under the name the ad modules use; one type with [tracking.AdResultCollector]. */
typealias AdResultCollector = tracking.AdResultCollector
