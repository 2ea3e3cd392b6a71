package app.effects

import app.data.ListFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Maps each list emitted by [upstream] to a single element of it.
 */
internal class FirstItemFlow(private val upstream: ListFlowSource) : Effect {

    /**
     * Each list from upstream is mapped to its first item, and the resulting flow is then passed
     * through distinctUntilChanged.
     */
    override fun invoke(): Flow<Any?> =
        upstream.observe().map { it.first() }.distinctUntilChanged()
}
