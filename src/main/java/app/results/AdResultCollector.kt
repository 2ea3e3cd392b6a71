package app.results

/** The trace runner under the name the IP-info module uses; one type with [tracking.AdResultCollector]. */
typealias AdResultCollector = tracking.AdResultCollector
