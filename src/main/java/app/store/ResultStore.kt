package app.store

import analytics.ResultParam
import java.util.concurrent.ConcurrentHashMap

/**
 * The latest finished run of each trace, in memory for the life of the process. A trace is told
 * apart by its name and the attributes its block set (so "load_time" of "ip_info" and of a
 * screen are kept apart); a later run of the same trace replaces the earlier one.
 */
class ResultStore {
    private val results = ConcurrentHashMap<String, TraceRecord>()

    fun put(record: TraceRecord) {
        val key = record.attributes.joinToString(prefix = record.name, separator = "") { ";${it.key}=${it.data}" }
        results[key] = record
    }

    /** One finished trace run: how long its block took and the attributes it set, in order. */
    data class TraceRecord(
        val name: String,
        val durationMillis: Long,
        val attributes: List<ResultParam>,
    )
}
