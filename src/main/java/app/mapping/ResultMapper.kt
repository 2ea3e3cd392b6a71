/*
 * Runs the source action, then passes its StoredResult through the mapper's apply to yield a
 * CacheResult; each execute repeats both steps.
 */
package app.mapping

import app.cache.CacheResult
import app.fetch2.Fetcher
import app.store.StoredResult

internal class ResultMapper(
    private val source: SuspendAction<StoredResult>,
    private val mapper: Fetcher<StoredResult,CacheResult>
): SuspendRunnable<CacheResult> {

    override suspend fun execute(): CacheResult {
        val upstream = source.run()
        val downstream = mapper.apply(upstream)
        return downstream
    }
}
