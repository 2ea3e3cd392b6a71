package app.network

import app.connectivity.NetworkState
import kotlinx.coroutines.flow.Flow

/**
 * The device network state as a flow, the current state first (see ConnectivityFlow.state).
 */
fun interface NetworkStatusProvider {
    operator fun invoke(): Flow<NetworkState>
}
