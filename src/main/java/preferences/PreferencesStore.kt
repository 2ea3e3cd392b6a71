package preferences

import app.server2.ServerAction
import app.vpn.state.DatabaseProvider
import app.vpn.state.SessionProvider
import flow.state.ConsumedEvent
import flow.state.EventConsumer
import flow.state.EventFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The server-pick store: every action from the server list (a pick changed) becomes a one-time
 * event of the current server, which the connect flow (LoadFlowCmd) consumes once. Bound single, so
 * writers and readers share it.
 */
class PreferencesStore : DatabaseProvider, SessionProvider {
    private val events = MutableStateFlow<EventConsumer>(ConsumedEvent.instance)

    override fun serverFlow(): Flow<EventConsumer> = events.asStateFlow()

    override suspend fun update(action: ServerAction) {
        // The new event wraps the previous one, so an event not yet consumed is not lost.
        events.update { previous -> EventFlows.oneTimeEvent(previous, action) }
    }
}
