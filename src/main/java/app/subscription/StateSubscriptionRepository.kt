/*
 * Builds the server-list flow for one plan: SubscriptionFlowUseCase chooses a list source from the
 * repository's Plan and combines it with an active flag derived from the state holder, emitting a
 * ServerListLoadedAction holding both. The flag's first value skips the debounce and repeats are
 * dropped, so an action appears as soon as both inputs have produced a value.
 */
package app.subscription

import app.loader.StateHolder
import app.connection.state.isActive
import app.markers.Described
import app.markers.Labeled
import app.markers.Named
import app.server2.Plan
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex
import servers.ServerListLoadedAction

class StateSubscriptionRepository(
    val source: Plan
) : SubscriptionRepository {
    companion object {
        /** The refresh after a pick (log the pick, tell the server store), which the server repository takes second. */
        fun Default(
            gateway: app.vpn.state.Gateway,
            logger: app.vpn.state.Logger,
        ): FlowProvider<SourceSubscriptionRepository> =
            SourceSubscriptionRepository.FlowUseCase(gateway, logger)
    }

    class SubscriptionFlowUseCase(
        private val freeSource: Named,
        private val vipSource: Described,
        private val historySource: Labeled,
        private val stateProvider: StateHolder
    ) : FlowProvider<StateSubscriptionRepository> {
        override fun createFlow(param: StateSubscriptionRepository): Flow<ServerListLoadedAction> {
            val state = stateProvider.state
            // The first value passes at once, later changes are debounced by 100 ms
            val activeFlow = state
                .map { isActive(it) }
                .withIndex()
                .debounce { if (it.index == 0) 0L else 100L }

            // Unwraps the IndexedValue and drops repeats after the debounce; for example false at
            // 0 ms passes at once, true at 10 ms and false at 50 ms collapse to false at 150 ms,
            // which equals the last value and is dropped.
            val enabledFlow = activeFlow
                .map { it.value }
                .distinctUntilChanged()

            val source = when (param.source) {
                Plan.FREE -> freeSource()
                Plan.VIP -> vipSource()
                Plan.HISTORY -> historySource()
                // NONE emits one empty list, so actions still follow flag changes but never carry
                // items.
                Plan.NONE -> flowOf(emptyList())
            }

            // combine waits for a first value from both flows, then emits on each change of
            // either, paired with the latest value of the other.
            return combine(source, enabledFlow) { items, enabled ->
                ServerListLoadedAction(
                    items = items,
                    enabled = enabled
                )
            }
        }
    }
}
