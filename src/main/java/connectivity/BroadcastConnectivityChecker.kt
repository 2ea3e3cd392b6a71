/*
 * Connectivity checker driven by the connectivity-change broadcast. It registers its receiver at
 * construction, so shutdown must be called to unregister it. It reads the active network for the
 * current state.
 */
package connectivity

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

internal class BroadcastConnectivityChecker(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
    listener: NetworkChecker.ConnectivityListener,
) : NetworkChecker {

    private val receiver = ConnectivityReceiver(listener, this)

    init {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * A connecting network counts as connected, and no active network gives false.
     */
    override fun isConnected(): Boolean =
        connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true

    override fun shutdown() {
        context.unregisterReceiver(receiver)
    }
}
