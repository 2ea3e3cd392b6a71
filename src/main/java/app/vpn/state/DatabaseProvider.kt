package app.vpn.state

import flow.state.EventConsumer
import kotlinx.coroutines.flow.Flow

/**
 * Pending one-time events of the current server, one consumer per server value.
 */
interface DatabaseProvider {
    fun serverFlow(): Flow<EventConsumer>
}
