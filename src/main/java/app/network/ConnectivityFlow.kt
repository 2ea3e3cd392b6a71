/*
 * Publishes whether the device is connected and whether it is on secure Wi-Fi as a shared flow of
 * NetworkState. Events come from a ConnectivityManager network callback on API 21 and above, or
 * from connectivity broadcasts on older releases. In both cases the event itself is discarded, and
 * createNetworkState re-reads the connectivity manager and NetworkStateChecker. Subscribers get a
 * snapshot first, then only changed states.
 */
package app.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.NetworkRequest
import android.os.Build
import app.assets.BroadcastFlows
import app.connectivity.NetworkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

/**
 * The SDK level, broadcast filter and network request default to device values. The filter is used
 * only below API 21, and the request only on API 21 to 23.
 */
class ConnectivityFlow(
        private val context: Context,
        scope: CoroutineScope,
        private val checker: NetworkStateChecker,
        private val sdkVersion: Int = Build.VERSION.SDK_INT,
        private val filterProvider: () -> IntentFilter = {
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE").apply { priority = Int.MAX_VALUE }
        },
        private val requestProvider: () -> NetworkRequest = { defaultNetworkRequest() }
) {
    // Resolved on first use; a null service makes connectivity checks return false and leaves no
    // callback registered.
    private val connectivityManager: ConnectivityManager?
            by lazy {
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            }

    // The snapshot is emitted before upstream collection starts, so the callback or receiver is
    // registered only after the timeoutMillis delay. WhileSubscribed stops the upstream when the
    // last subscriber leaves and restarts it, snapshot included, for the next one; replay 1 hands
    // the last state to late subscribers. Two callbacks in a row with equal results emit once.
    val state: SharedFlow<NetworkState> =
            observeNetwork()
                    .onStart {
                        emit(createNetworkState())
                        delay(timeoutMillis)
                    }
                    .distinctUntilChanged()
                    .shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    // Called for the initial snapshot and for every event, so each emission reflects the state at
    // the moment of the call.
    private fun createNetworkState(): NetworkState {
        val isConnected = isNetworkConnected()
        val isSecure = checker.isUsingSecureWifi()
        return NetworkState(isConnected, isSecure)
    }

    private fun observeNetwork(): Flow<NetworkState> {
        return if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            observeNetworkCallbacks()
        } else {
            observeBroadcastChanges()
        }
    }

    private fun observeBroadcastChanges(): Flow<NetworkState> =
            BroadcastFlows.broadcastFlow(context, filterProvider())
                    .let { source ->
                        MappedNetworkFlow(source)
                    }

    // Maps each broadcast Intent to a freshly computed state, ignoring the Intent's contents.
    private inner class MappedNetworkFlow(private val source: Flow<Intent>) : Flow<NetworkState> {
        override suspend fun collect(collector: FlowCollector<NetworkState>) {
            source.collect(MappedFlowCollector(collector))
        }
    }

    private inner class MappedFlowCollector(private val collector: FlowCollector<NetworkState>) : FlowCollector<Intent> {
        override suspend fun emit(value: Intent) {
            collector.emit(createNetworkState())
        }
    }

    private fun isNetworkConnected(): Boolean =
            when {
                // From API 23 the active network's capabilities are checked; earlier releases use
                // NetworkInfo.isConnected instead.
                sdkVersion >= Build.VERSION_CODES.M -> hasValidTransport()
                else -> connectivityManager?.activeNetworkInfo?.isConnected ?: false
            }

    private fun hasValidTransport(): Boolean {
        val activeNetwork = connectivityManager?.activeNetwork ?: return false
        val capabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)
        // No active network or no capabilities gives false; otherwise the result is true when the
        // network has any of transportTypes.
        return capabilities?.let { network ->
            transportTypes.any { type ->
                network.hasTransport(type)
            }
        } ?: false
    }

    private fun registerCallback(manager: ConnectivityManager, callback: NetworkCallback) {
        when {
            // From API 24 the callback tracks the system default network; on API 21 to 23 it
            // follows networks that match the supplied request.
            sdkVersion >= Build.VERSION_CODES.N -> registerDefaultCallback(manager, callback)
            else -> manager.registerNetworkCallback(requestProvider(), callback)
        }
    }

    private fun registerDefaultCallback(manager: ConnectivityManager, callback: NetworkCallback) {
        manager.registerDefaultNetworkCallback(callback)
    }

    private fun observeNetworkCallbacks(): Flow<NetworkState> =
            callbackFlow {
                // Create a callback that converts network events to state
                val callback = NetworkChangeCallback {
                    // trySendBlocking may block the callback thread while the channel is full; its
                    // result is ignored, so a send after close is dropped.
                    trySendBlocking(createNetworkState())
                }

                // Register the callback with the connectivity manager
                connectivityManager?.let { manager ->
                    registerCallback(manager, callback)
                }

                // Remove the callback when the flow is closed
                awaitClose { connectivityManager?.unregisterNetworkCallback(callback) }
            }
}
