/*
 * Broadcast receiver that forwards connectivity broadcasts to the listener. It reads the state
 * fresh from the checker rather than from intent extras.
 */
package connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class ConnectivityReceiver internal constructor(
    private val listener: NetworkChecker.ConnectivityListener,
    private val checker: BroadcastConnectivityChecker,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        listener.onConnectivityChanged(checker.isConnected())
    }
}
