package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

/**
 * Watches whether the device has internet and tells its listener on every change, until
 * [shutdown].
 */
interface NetworkChecker {

    fun isConnected(): Boolean

    fun shutdown()

    fun interface ConnectivityListener {
        fun onConnectivityChanged(isConnected: Boolean)
    }

    companion object {
        /**
         * Network callbacks where the platform has them (Lollipop and later), the connectivity
         * broadcast before that.
         */
        fun create(context: Context, listener: ConnectivityListener): NetworkChecker {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CallbackConnectivityChecker(manager, listener)
            } else {
                BroadcastConnectivityChecker(context, manager, listener)
            }
        }
    }
}
