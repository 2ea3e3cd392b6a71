/*
 * Feeds network state into the constraint tracker by reading it from the system
 * ConnectivityManager, both for the first reading and again each time a matching connectivity
 * broadcast arrives, and passing each new reading to setState.
 */
package constraints

import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import androidx.work.Logger
import core.NetworkState
import executor.TaskExecutor

/**
 * A [ConstraintTracker] that listens for network state changes.
 */
class NetworkStateTracker(context: Context, taskExecutor: TaskExecutor) : BroadcastTracker(
    context,
    taskExecutor
) {
    private val connectivityManager: ConnectivityManager = appContext
        .getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun onBroadcastReceived(intent: Intent) {
        // Broadcasts with any other action are ignored, so no state update is made for them.
        if (intent.action == CONNECTIVITY_ACTION) {
            Logger.get().debug(NetworkStates.tag(), "Network broadcast received")
            setState(NetworkStates.readNetworkState(connectivityManager))
        }
    }

    override fun createIntentFilter(): IntentFilter {
        return IntentFilter(CONNECTIVITY_ACTION)
    }

    override fun readInitialState(): NetworkState {
        return NetworkStates.readNetworkState(connectivityManager)
    }
}
