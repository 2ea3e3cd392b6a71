/*
 * Checks off the main thread whether the active network offers internet; a missing manager,
 * network or capabilities gives false.
 */
package state

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.util.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Whether the device has a network with internet right now. */
object ConnectionStatus {

    suspend fun isConnected(): Boolean = withContext(Dispatchers.IO) {
        // With no connectivity service the check reports offline.
        val manager = AppContextHolder.context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return@withContext false
        // API 23 and up ask the active network's capabilities; older releases use the deprecated
        // NetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } else {
            @Suppress("DEPRECATION")
            manager.activeNetworkInfo?.isConnected == true
        }
    }
}
