package statemachine

import app.state5.AppState
import flow.state.Logger
import flow.state.Message2
import flow.state.MessageStore
import flow.state.StateSource
import flow.state.Update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import vpnstate.SuperProtoState

/** Store of the Super-protocol VPN service: events in, session flows run by the router. */
class VpnEventBus internal constructor(private val store: StateSource<SuperProtoState>) {

    val state: StateFlow<SuperProtoState> get() = store.getState()

    fun dispatch(event: Any) {
        store.handle(messageOf(event))
    }
}

/**
 * Builds the store: each event is reduced by [SuperProtoState.reduce]; the commands it gives run
 * through [router] in [scope], and what their flows emit is reduced in turn.
 */
fun createStore(
    initial: SuperProtoState,
    router: (AppState) -> Flow<Any>,
    scope: CoroutineScope,
    logger: (() -> String) -> Unit,
): VpnEventBus {
    val store = MessageStore(
        initial,
        { action -> router(action as AppState).map { messageOf(it) } },
        scope,
        Logger { message -> logger(message) },
    )
    return VpnEventBus(store)
}

private fun messageOf(event: Any): Message2<SuperProtoState> = object : Message2<SuperProtoState> {
    override fun invoke(state: SuperProtoState): Update<SuperProtoState> = state.reduce(event)

    override fun toString(): String = event.toString()
}
