/*
 * Sets up the app's notification channels as soon as the manager is constructed. It deletes any
 * existing channel whose id is not in the known set, then creates the VPN connection and VPN sync
 * channels, both low importance with no badge or vibration. Callers then read the channel ids
 * through the two getters when posting notifications.
 */
package app.notification2

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationManagerCompat.IMPORTANCE_LOW
import app.styles.R

class NotificationChannelManager(
    private val notificationManager: NotificationManagerCompat,
    private val context: Context
) {

    init {
        createChannels()
    }

    private fun createChannels() {
        // Notification channels exist only from API 26, so on older versions nothing is deleted or
        // created.
        if (Build.VERSION.SDK_INT < 26) return
        val currentChannels = notificationManager.notificationChannels

        // Ids to keep are every VpnEventType value plus the activation channel id; any other
        // existing channel is removed below.
        val availableChannelId = VpnEventType
                .values()
                .map { it.value }
                .plus(listOf("hyperion-activation-channel"))

        // Remove every channel this app no longer uses
        currentChannels
            .filter { it.id !in availableChannelId }
            .forEach { notificationManager.deleteNotificationChannel(it.id) }

        createVpnConnectionNotification()
        createVpnSyncNotification()
    }

    private fun createVpnConnectionNotification() {
        val channelCompat = NotificationChannelCompat
            .Builder(VpnEventType.VPN_CONNECTION.value, IMPORTANCE_LOW)
            .apply { setName(context.getString(R.string.vpn_connection_channel_name)) }
            .apply { setShowBadge(false) }
            .apply { setVibrationEnabled(false) }
        notificationManager.createNotificationChannel(channelCompat.build())
    }

    private fun createVpnSyncNotification() {
        val channelCompat = NotificationChannelCompat
            .Builder(VpnEventType.VPN_SYNC.value, IMPORTANCE_LOW)
            .apply { setName(context.getString(R.string.vpn_sync_channel_name)) }
            .apply { setShowBadge(false) }
            .apply { setVibrationEnabled(false) }
        notificationManager.createNotificationChannel(channelCompat.build())
    }

    /**
     * Returns the same id the connection channel was built with, so notifications posted with it
     * land on that channel.
     */
    fun getVpnConnectionChannelId() = VpnEventType.VPN_CONNECTION.value

    fun getVpnSyncChannelId() = VpnEventType.VPN_SYNC.value

    companion object
}
