/*
 * Builds a NetworkState snapshot from ConnectivityManager for the network constraint, and hands
 * out the tracker created with the same context and executor.
 */
package constraints

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.work.Logger
import core.NetworkState
import executor.TaskExecutor

/** Reading the device's network state, and the tracker that follows it. */
object NetworkStates {
    private val TAG = Logger.tagWithPrefix("NetworkStateTracker")

    fun tag(): String = TAG

    fun createTracker(context: Context, taskExecutor: TaskExecutor): ConstraintTracker =
        NetworkStateTracker(context, taskExecutor)

    @Suppress("DEPRECATION")
    fun readNetworkState(connectivityManager: ConnectivityManager): NetworkState {
        val info = connectivityManager.activeNetworkInfo
        val isConnected = info != null && info.isConnected
        // Validation is only read from Marshmallow on, where capabilities of the active network
        // can be queried; older devices and a missing active network report not validated.
        val isValidated = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        } else {
            false
        }
        val isMetered = connectivityManager.isActiveNetworkMetered
        // With no active network, isNotRoaming is false, as it is when roaming.
        val isNotRoaming = info != null && !info.isRoaming
        return NetworkState(isConnected, isValidated, isMetered, isNotRoaming)
    }
}
