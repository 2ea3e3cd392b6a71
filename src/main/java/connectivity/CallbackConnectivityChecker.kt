/*
 * Connectivity checker based on network callbacks for networks with internet capability. The
 * callback is registered at construction and removed by shutdown. Each available or lost event
 * recomputes the state across all networks and reports it to the listener.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class CallbackConnectivityChecker(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkChecker.ConnectivityListener,
) : NetworkChecker {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateState(network, true)
        }

        override fun onLost(network: Network) {
            updateState(network, false)
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback,
        )
    }

    private fun hasInternet(network: Network): Boolean {
        val caps = connectivityManager.getNetworkCapabilities(network)
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    // The network from the event counts by the event's state, all others by their capabilities.
    private fun updateState(network: Network, connected: Boolean) {
        // For example, if Wi-Fi is lost while cellular still has internet, Wi-Fi counts as false
        // and cellular as true, so the listener receives true.
        val existsInternet = connectivityManager.allNetworks.any {
            if (it == network) connected else hasInternet(it)
        }
        // The state is reported on every event, even when it has not changed.
        listener.onConnectivityChanged(existsInternet)
    }

    /**
     * This checks only the capabilities of every current network, without any event state.
     */
    override fun isConnected(): Boolean =
        connectivityManager.allNetworks.any { hasInternet(it) }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
