package app.events

import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow

class EventRouter(
    private val cacheLoader: AnalyticsAction.Loader,
    private val repository: StoreListener.Provider
) : (AppEventListener) -> Flow<Any?> {

    /**
     * This when has no else branch, so it must cover every AppEventListener subtype.
     */
    fun route(event: AppEventListener): Flow<Any?> {
        val provider: FlowProvider<Action> =
            when (event) {
                is AnalyticsAction -> cacheLoader
                // StoreListener is an object, so it is matched by equality, not by type.
                StoreListener -> repository
                // AppEventListener is a Java interface, so the compiler cannot see that the two
                // branches above cover it; any other subtype fails as an unmatched when would.
                else -> throw NoWhenBranchMatchedException()
            }
        return provider.createFlow(event)
    }

    override fun invoke(event: AppEventListener): Flow<Any?> =
        route(event)
}
