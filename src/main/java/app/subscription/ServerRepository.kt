package app.subscription

import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow

/**
 * The server-list requests: a plan's list ([StateSubscriptionRepository]) goes to [planLists], the
 * refresh after a pick ([SourceSubscriptionRepository]) to [pickRefresh].
 */
class ServerRepository(
    private val planLists: FlowProvider<StateSubscriptionRepository>,
    private val pickRefresh: FlowProvider<SourceSubscriptionRepository>,
) : FlowProvider<SubscriptionRepository> {

    override fun createFlow(action: SubscriptionRepository): Flow<*> = when (action) {
        is StateSubscriptionRepository -> planLists.createFlow(action)
        is SourceSubscriptionRepository -> pickRefresh.createFlow(action)
        else -> throw IllegalArgumentException("unknown server-list request: $action")
    }
}
