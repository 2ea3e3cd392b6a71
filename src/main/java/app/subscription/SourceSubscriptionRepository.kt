/*
 * Wraps a Server as a subscription repository and supplies the flow run after a pick: FlowUseCase
 * emits one ServerListReceivedMsg after logging the repository's server and sending
 * ServerAction.Unspecified to the gateway. The companion's Default returns the plan-list use case
 * from StateSubscriptionRepository, so each repository's factory builds the other's use case.
 */
package app.subscription

import app.server2.Server
import app.server2.ServerAction
import app.vpn.state.Gateway
import app.vpn.state.Logger
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import servers.ServerListReceivedMsg

class SourceSubscriptionRepository(
    val source: Server
) : SubscriptionRepository {
    companion object {
        /**
         * The plan-list flows (free, VIP, history, with the VPN-active flag), which the server
         * repository takes first.
         */
        fun Default(
            freeSource: app.markers.Named,
            vipSource: app.markers.Described,
            historySource: app.markers.Labeled,
            stateProvider: app.loader.StateHolder,
        ): FlowProvider<StateSubscriptionRepository> =
            StateSubscriptionRepository.SubscriptionFlowUseCase(freeSource, vipSource, historySource, stateProvider)
    }

    class FlowUseCase(
        private val gateway: Gateway,
        private val logger: Logger
    ): FlowProvider<SourceSubscriptionRepository> {
        override fun createFlow(param: SourceSubscriptionRepository): Flow<ServerListReceivedMsg> {
            // onStart runs again for each collector, logging first and updating the gateway
            // second, before the single message; if either call throws, the flow fails and nothing
            // is emitted.
            return flowOf(ServerListReceivedMsg()).onStart {
                logger(param.source)
                gateway.update(ServerAction.Unspecified)
            }
        }
    }
}
