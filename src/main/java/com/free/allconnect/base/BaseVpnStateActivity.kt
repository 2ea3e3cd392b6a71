package com.free.allconnect.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.LayoutRes
import app.base3.BaseActivity
import com.free.allconnect.AllVpnStateService
import com.free.allconnect.service.AllConnectService
import com.free.allconnect.service.AllStateService

/**
 * Base of the older server screens: a BaseActivity bound to AllStateService that keeps the current
 * [connectionStatus] and calls [onStatusChanged] whenever it changes.
 */
abstract class BaseVpnStateActivity(@LayoutRes layoutResId: Int) : BaseActivity(layoutResId),
    AllStateService.StateListener {

    /** DISABLED until the state service is bound. */
    @JvmField
    protected var connectionStatus: AllVpnStateService.ConnectState = AllVpnStateService.ConnectState.DISABLED

    private var stateService: AllStateService? = null

    private val stateServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val bound = (service as AllStateService.LocalBinder).getService()
            stateService = bound
            bound.addListener(this@BaseVpnStateActivity)
            onVpnStateServiceConnected()
            stateChanged()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            stateService = null
            connectionStatus = AllVpnStateService.ConnectState.DISABLED
            onStatusChanged()
        }
    }

    /** Called with each new VPN state, the first time right after the service is bound. */
    protected abstract fun onStatusChanged()

    /** Called once the state service is bound. */
    protected abstract fun onVpnStateServiceConnected()

    protected fun isVpnConnected(): Boolean = connectionStatus == AllVpnStateService.ConnectState.CONNECTED

    /** Stops the VPN (whichever engine runs it). */
    protected fun disconnectVPNConnection() {
        AllConnectService.stopVpn(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationContext.bindService(
            Intent(this, AllStateService::class.java),
            stateServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        stateService?.removeListener(this)
        applicationContext.unbindService(stateServiceConnection)
        stateService = null
    }

    override fun stateChanged() {
        val state = stateService?.getCurrentState() ?: AllStateService.VpnState.DISABLED
        connectionStatus = AllVpnStateService.ConnectState.of(state)
        onStatusChanged()
    }
}
