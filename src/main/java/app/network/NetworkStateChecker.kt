/*
 * Decides whether the current connection counts as secure Wi-Fi. When not on Wi-Fi the answer is
 * true. On Wi-Fi the SDK level picks the check: saved-configuration key management up to API 27, a
 * constant false for API 28 to 30, and the connection's security type from API 31. Any throwable
 * is logged and yields false.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.annotation.RequiresApi
import logging.LogLevel
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

class NetworkStateChecker(private val context: Context, private val sdkVersion: Int = Build.VERSION.SDK_INT) {

    private val connectivityManager: ConnectivityManager? by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    /**
     * Taken from the application context; unlike connectivityManager the cast is non-null, so a
     * missing service throws, which isUsingSecureWifi catches.
     */
    private val wifiManager: WifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    fun isUsingSecureWifi(): Boolean {
        return try {
            if (!isWifiConnected()) {
                true
            } else {
                when {
                    sdkVersion <= Build.VERSION_CODES.O_MR1 -> hasSecureWifiConfig()
                    sdkVersion <= Build.VERSION_CODES.Q -> isUnsupportedNetwork()
                    sdkVersion <= Build.VERSION_CODES.R -> isUnsupportedNetwork()
                    sdkVersion >= Build.VERSION_CODES.S -> isOnSecureWifi()
                    else -> false
                }
            }
        } catch (e: Throwable) {
            // Logs at ERROR under the class tag only when the current logger accepts that level,
            // then reports the connection as not secure.
            val level = LogLevel.ERROR
            val tags = MessagePrefix.NoPrefix
            val message = LogTags.messageWithThrowable({ null }, e)
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            if (logger != null) {
                logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }
            false
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun isOnSecureWifi(): Boolean {
        // No active network or no capabilities means not secure. A transport info that is not
        // WifiInfo leaves wifiInfo null, and null differs from SECURITY_TYPE_OPEN, so that case
        // counts as secure.
        val activeNetwork = connectivityManager?.activeNetwork ?: return false
        val capabilities = connectivityManager?.getNetworkCapabilities(activeNetwork) ?: return false

        // Get WifiInfo directly from transport info
        val wifiInfo = capabilities.transportInfo as? WifiInfo

        // Only an open network counts as insecure
        return wifiInfo?.currentSecurityType != WifiInfo.SECURITY_TYPE_OPEN
    }

    private fun isUnsupportedNetwork(): Boolean = false

    private fun isWifiConnectedLegacy(): Boolean {
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        return activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Wi-Fi is detected from transport capabilities from API 23, and from the legacy network type
     * before that.
     */
    private fun isWifiConnected(): Boolean {
        return if (sdkVersion >= Build.VERSION_CODES.M) {
            isWifiTransportActive()
        } else {
            isWifiConnectedLegacy()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun isWifiTransportActive(): Boolean {
        val activeNetwork = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    private fun hasSecureWifiConfig(): Boolean {
        // A null list of saved networks, or no entry with CURRENT status, means not secure. For
        // example, a current open network that allows only NONE and has no first WEP key returns
        // false.
        val configs = wifiManager.configuredNetworks ?: return false

        // Find the configuration of the current connection
        val activeConfig = configs.firstOrNull { config ->
            config.status == WifiConfiguration.Status.CURRENT
        } ?: return false

        // Check if this config is secure (not an open network)
        return activeConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) ||
                activeConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                activeConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X) ||
                activeConfig.wepKeys[0] != null
    }
}
