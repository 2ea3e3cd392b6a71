/*
 * Builds one shared stream in which each config map from ConfigFlowFactory is passed through
 * DynamicContentResolver, so all collectors share a single upstream.
 */
package app.content

import app.dynamic2.DynamicContentResolver
import app.remoteconfig.ConfigFlowFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

internal class SharedStateProvider(
    configFlowFactory: ConfigFlowFactory,
    dynamicContentResolver: DynamicContentResolver,
    scope: CoroutineScope,
) : ActionTrigger {

    /**
     * conflate drops intermediate maps while resolve is still busy. replay 1 hands new subscribers
     * the latest map, and replayExpirationMillis 0 clears that cached map as soon as the last
     * subscriber leaves.
     */
    @Suppress("UNCHECKED_CAST")
    private val state = (configFlowFactory() as Flow<Map<Any?, Any?>>)
        .map {
            dynamicContentResolver.resolve(
                it,
            ) as Map<Any, List<Any>>
        }
        .conflate()
        .shareIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(
                replayExpirationMillis = 0,
            ),
            replay = 1,
        )

    override fun invoke(): SharedFlow<Map<Any, List<Any>>> = this.state
}
