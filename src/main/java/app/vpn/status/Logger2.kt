package app.vpn.status

import kotlinx.coroutines.flow.Flow

/** Whether the VPN is connected, as a flow. */
fun interface Logger2 {
    operator fun invoke(): Flow<Boolean>
}
