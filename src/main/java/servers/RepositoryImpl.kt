package servers

import app.subscription.ServerRepository
import app.subscription.SubscriptionRepository
import flow.state.FlowProvider

/** The server-list requests (plan lists, refresh after a pick) as [ServerRepository] runs them. */
class RepositoryImpl(
    private val repository: ServerRepository,
) : FlowProvider<SubscriptionRepository> by repository
