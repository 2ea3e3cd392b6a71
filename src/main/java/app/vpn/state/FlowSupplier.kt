package app.vpn.state

import app.server2.Server
import kotlinx.coroutines.flow.Flow

/**
 * The server currently picked for connecting, as a flow.
 */
fun interface FlowSupplier {
    operator fun invoke(): Flow<Server>
}
