/*
 * Picks the flow for an AppState by passing it to the factory for its subtype, and invoke forwards
 * to route so the router can be called as a function.
 */
package app.state5

import kotlinx.coroutines.flow.Flow

class StateRouter(
    private val idleFactory: IdleState.IdleFlowFactory,
    private val observedFactory: ObservedState.ObservedStateFactory,
    private val playbackFactory: PlaybackState.PlaybackStateFactory,
    private val errorFactory: ErrorState.ErrorStateFactory
) : (AppState) -> Flow<Any> {

    override fun invoke(action: AppState): Flow<Any> {
        return route(action)
    }

    fun route(action: AppState): Flow<Any> {
        // AppState is sealed, so this when needs no else, and a new subtype will not compile until
        // it gets a branch here.
        return when (action) {
            IdleState -> idleFactory.createFlow(action)
            ObservedState -> observedFactory.createFlow(action)
            is PlaybackState -> playbackFactory.createFlow(action)
            is ErrorState -> errorFactory.createFlow(action)
        }
    }
}
