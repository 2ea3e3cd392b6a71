/*
 * Merges the connection state reported by two VPN engines, the OpenVPN status callbacks and the
 * strongSwan VpnStateService, and keeps a foreground notification with id 199 up to date. Engine
 * callbacks map their levels to VpnState and pass them through dispatchState to the injected
 * controller. The cached state changes only when the stateRepository flow emits; onConnectionEvent
 * then updates ServerManager, posts an EventBus event and calls the registered listeners. The
 * notification content comes from the featureFlags flow, and the stop action, like stopService,
 * ends in disconnectAndStop. Bound clients get the service itself through LocalBinder.
 */
package com.free.allconnect.service

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import analytics.AdAnalytics
import analytics.AnalyticsEvents
import com.free.allconnect.event.ConnectionEvent
import org.greenrobot.eventbus.EventBus
import connection.Clock
import connection.ConnectionStateProvider
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.VpnStatus
import disconnect.di.disconnectedQualifier
import app.vpn.state2.VpnState as ConnectionState
import kotlinx.coroutines.launch
import app.ServiceStarter
import logging.AppLog
import app.server3.ConnectionStateMapper
import app.notificationmodel.NotificationData
import app.notify.buildServiceNotification
import app.notify.createSimpleNotification
import app.notify.NotifyAction
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent
import org.strongswan.android.logic.VpnStateService
import app.notification.StateProvider
import app.notification.StringProvider
import app.server.ServerManager
import analytics.AnalyticsRequest

/**
 * Implements both engine listener interfaces, so one instance receives OpenVPN level updates and
 * strongSwan state changes.
 */
class AllStateService : LifecycleService(), VpnStatus.StateListener, VpnStateService.VpnStateListener {

    private val connectionController: Clock by inject()

    private val stateRepository: ConnectionStateProvider by inject()

    private val featureFlags: StateProvider by inject()

    private val stringProvider: StringProvider by inject()

    /**
     * Used only to track the close-button click before the service stops.
     */
    private val sessionRepository: AnalyticsRequest by inject(disconnectedQualifier)

    private val notificationManager: NotificationManagerCompat by inject()

    /**
     * Null until the asynchronous bind completes; stateChanged returns early while it is null.
     */
    private var vpnService: VpnStateService? = null
    /**
     * addListener keeps this free of duplicates; entries are called in the order they were added.
     */
    private val listeners = mutableListOf<StateListener>()
    private val binder: IBinder = LocalBinder()
    private val lock = Any()

    /**
     * Written only inside onConnectionEvent and read by getCurrentState, which bound callers may
     * call from other threads.
     */
    @Volatile
    private var state: VpnState = VpnState.DISABLED

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            name: ComponentName,
            binder: IBinder,
        ) {
            // The service is stored before the listener is registered, so the first stateChanged
            // callback already finds it non-null.
            val service = (binder as VpnStateService.LocalBinder).service
            synchronized(lock) {
                vpnService = service
            }
            service.registerListener(this@AllStateService)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            synchronized(lock) {
                vpnService = null
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        val service = Intent(this, VpnStateService::class.java)
        // BIND_AUTO_CREATE creates VpnStateService if it is not running; onServiceConnected
        // arrives later on the main thread.
        bindService(service, serviceConnection, BIND_AUTO_CREATE)
        VpnStatus.addStateListener(this)

        // Posts the plain notification first; observeSettings later replaces it under the same id
        // 199.
        startForegroundNotification()

        observeSettings()
        // The collection is tied to lifecycleScope and ends when the service is destroyed.
        lifecycleScope.launch {
            stateRepository.getState().collect { value ->
                onConnectionEvent(value)
            }
        }
    }

    override fun onDestroy() {
        // A normal unbind does not call onServiceDisconnected, so vpnService still holds the
        // reference needed to unregister below.
        unbindService(serviceConnection)
        super.onDestroy()
        VpnStatus.removeStateListener(this)
        vpnService?.let {
            it.unregisterListener(this)
        }
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The action comes from createStopIntent or stopService. Any other action, or a null
        // intent, just keeps the service running.
        if (intent?.action == ACTION_STOP) {
            disconnectAndStop()
        }
        // START_STICKY makes the system recreate the service with a null intent after it is
        // killed, which the safe call above handles.
        return START_STICKY
    }

    override fun updateState(
        vpnname: String?,
        state: String?,
        lastactivity: Int,
        leval: ConnectionStatus?,
        intent: Intent?,
    ) {
        if (!TextUtils.isEmpty(state)) {
            // Matches on OpenVPN's status text. When it matches, auto mode and switching are
            // cleared, a delayed stop is sent and the level mapping below is skipped.
            val shouldTryNext = state?.let { it.contains("Cannot open TUN") } ?: false
            if (shouldTryNext) {
                // The TUN device could not be opened: reset switching and stop.
                ServerManager.getInstance().isSwitching = false
                ServerManager.getInstance().isAutoMode = false
                AllConnectService.sendStopDelayAction(this)
                return
            }
        }
        // For example, LEVEL_CONNECTING_SERVER_REPLIED dispatches CONNECTING. A null level, or one
        // not listed here, dispatches nothing.
        when (leval) {
            ConnectionStatus.LEVEL_START,
            ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT,
            ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
            ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED,
            -> {
                dispatchState(VpnState.CONNECTING)
            }

            ConnectionStatus.LEVEL_CONNECTED ->
                dispatchState(VpnState.CONNECTED)

            ConnectionStatus.LEVEL_NOTCONNECTED -> dispatchState(VpnState.DISABLED)
            ConnectionStatus.LEVEL_AUTH_FAILED -> dispatchState(VpnState.AUTH_ERROR)
            ConnectionStatus.UNKNOWN_LEVEL -> dispatchState(VpnState.DISABLED)
            else -> { /* No action */ }
        }
    }

    /**
     * Required by VpnStatus.StateListener; the connected profile id is not used.
     */
    override fun setConnectedVPN(uuid: String?) {
    }

    override fun stateChanged() {
        val service = vpnService ?: return
        val vpnState = service.state
        val errorState = service.errorState

        when (vpnState) {
            VpnStateService.State.DISABLED -> {
                // These three strongSwan error states become AUTH_ERROR. Any other error, or none,
                // leaves a plain DISABLED.
                if (errorState == VpnStateService.ErrorState.AUTH_FAILED ||
                    errorState == VpnStateService.ErrorState.LOOKUP_FAILED ||
                    errorState == VpnStateService.ErrorState.PEER_AUTH_FAILED
                ) {
                    dispatchState(VpnState.AUTH_ERROR)
                } else {
                    dispatchState(VpnState.DISABLED)
                }
            }
            VpnStateService.State.CONNECTING -> dispatchState(VpnState.CONNECTING)
            VpnStateService.State.CONNECTED -> dispatchState(VpnState.CONNECTED)
            VpnStateService.State.DISCONNECTING -> dispatchState(VpnState.DISCONNECTING)
            else -> { /* No action */ }
        }
    }

    private fun disconnectAndStop() {
        // Tracking finishes before the notification is removed. After stopSelf the scope is
        // cancelled, so nothing may follow it here.
        lifecycleScope.launch {
            sessionRepository.track(AnalyticsEvents.buttonClick("close"))

            ServiceCompat.stopForeground(this@AllStateService, ServiceCompat.STOP_FOREGROUND_REMOVE)

            // The same id as startForeground and updateNotification, so this also clears any
            // updated content.
            notificationManager.cancel(199)
            stopSelf()
        }
    }

    /**
     * None of the engine callbacks in this service produce LOADING.
     */
    enum class VpnState {
        /** VPN is loading. */
        LOADING,

        /** VPN is disabled. */
        DISABLED,

        /** VPN is currently connecting. */
        CONNECTING,

        /** VPN is connected. */
        CONNECTED,

        /** VPN is disconnecting. */
        DISCONNECTING,

        /**
         * Produced from OpenVPN's auth failure level and from strongSwan's auth, lookup and
         * peer-auth errors.
         */
        AUTH_ERROR,
    }

    /**
     * The callback carries no value; implementers read the new state through getCurrentState.
     */
    interface StateListener {
        fun stateChanged()
    }

    private fun startForegroundNotification() {
        val notification = createSimpleNotification(
            this,
            stringProvider.invoke()
        )
        startForeground(199, notification)
    }

    private fun observeSettings() {
        lifecycleScope.launch {
            // Each emission rebuilds the whole notification from the new NotificationData.
            featureFlags.observe()
                .collect { value ->
                    updateNotification(value)
                }
        }
    }

    private suspend fun updateNotification(data: NotificationData) {
        val channelName = stringProvider.invoke()
        val title = data.title
        val fgText = data.fgText
        val color = data.color
        val url = data.url
        val icon = data.icon
        val iconTop = data.iconTop

        val btnConfig = data.button
        // The button appears only when enabled, and tapping it sends the stop intent to this
        // service.
        val button = if (btnConfig.isEnabled) {
            NotifyAction(btnConfig.text, createStopPendingIntent())
        } else {
            null
        }

        val notification = buildServiceNotification(
            this,
            channelName,
            title = title,
            text = fgText,
            smallIconResId = icon,
            iconResId = iconTop,
            color = color,
            positiveUrl = url,
            action = button,
        )
        // Reusing id 199 replaces the foreground notification in place rather than adding a second
        // one.
        notificationManager.notify(199, notification)
    }

    private fun createStopPendingIntent(): PendingIntent {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds.
        // FLAG_IMMUTABLE is required for mutability-flagged intents on newer Android versions.
        return PendingIntent.getService(
            this,
            0,
            createStopIntent(this),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun onConnectionEvent(state: ConnectionState) {
        val mappedState = ConnectionStateMapper.toServiceState(state)
        lifecycleScope.launch {
            // Repeated states are dropped. For the sequence CONNECTING, CONNECTING, CONNECTED,
            // listeners and EventBus fire twice, not three times.
            if (this@AllStateService.state != mappedState) {
                try {
                    this@AllStateService.state = mappedState
                    if (this@AllStateService.state == VpnState.CONNECTED) {
                        // Millisecond timestamps: baseTime marks the connect and currentTime marks
                        // the return to DISABLED.
                        ServerManager.getInstance().baseTime = System.currentTimeMillis()
                        ServerManager.getInstance().notifyCurrentServer()
                        AdAnalytics.logEvent("VpnConnectSuccess")
                    }

                    if (this@AllStateService.state == VpnState.DISABLED) {
                        ServerManager.getInstance().currentTime = System.currentTimeMillis()
                    }

                    ServerManager.getInstance().connectState = this@AllStateService.state
                    EventBus.getDefault().post(ConnectionEvent(this@AllStateService.state))

                    for (listener in listeners) {
                        listener.stateChanged()
                    }
                } catch (e: Exception) {
                    AppLog.error(e)
                }
            }
        }
    }

    fun removeListener(listener: StateListener) {
        listeners.remove(listener)
    }

    fun addListener(listener: StateListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun getCurrentState(): VpnState {
        return state
    }

    fun setStateFromUi(
        vpnState: VpnState,
    ) {
        // Goes through the same controller path as the engine callbacks; the cached state changes
        // only when the repository flow reports back.
        dispatchState(vpnState)
    }

    /**
     * Class for the binder that binds the client to [AllStateService].
     */
    inner class LocalBinder : Binder() {
        /**
         * Returns the live instance, which in-process clients use to add listeners and read state.
         */
        fun getService(): AllStateService {
            return this@AllStateService
        }
    }

    private fun dispatchState(state: VpnState) {
        // Converts the service enum to the domain state the controller accepts.
        connectionController.update(ConnectionStateMapper.toDomainState(state))
    }

    companion object {
        private const val ACTION_STOP = "stop_service"

        fun createStopIntent(context: Context): Intent {
            return Intent(context, AllStateService::class.java).apply {
                action = ACTION_STOP
            }
        }

        @JvmStatic
        fun stopService() {
            // Sends ACTION_STOP through ServiceStarter, which leads to onStartCommand and then
            // disconnectAndStop.
            KoinJavaComponent.get<ServiceStarter>(ServiceStarter::class.java).start(AllStateService::class.java, ACTION_STOP)
        }
    }
}
