package base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.LayoutRes
import app.base3.BaseActivity
import app.events2.EventBus
import com.free.allconnect.service.AllStateService
import fragment.host.ResultSupplier

/**
 * Base of the home screen: a BaseActivity bound to AllStateService that keeps the current
 * [vpnState] and calls [updateRewardedAdState] whenever it changes; as a ResultSupplier it gives
 * its fragments the screen's event bus.
 */
abstract class ToolbarActivity(@LayoutRes layoutResId: Int) : BaseActivity(layoutResId),
    AllStateService.StateListener, ResultSupplier {

    /** The screen's event bus, which this host hands to its fragments as getEventBus. */
    abstract val adsManager: EventBus

    override fun getEventBus(): EventBus = adsManager

    /** DISABLED until the state service is bound. */
    protected var vpnState: AllStateService.VpnState = AllStateService.VpnState.DISABLED

    private var stateService: AllStateService? = null

    private val stateServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val bound = (service as AllStateService.LocalBinder).getService()
            stateService = bound
            bound.addListener(this@ToolbarActivity)
            stateChanged()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            stateService = null
        }
    }

    /** Called with each new VPN state, the first time right after the service is bound. */
    protected abstract fun updateRewardedAdState()

    /** Called once the layout is inflated and initViews has run. */
    protected abstract fun onLayoutReady()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onLayoutReady()
        // Bound through the application context, so onDestroy unbinds it explicitly.
        applicationContext.bindService(
            Intent(this, AllStateService::class.java),
            stateServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        stateService?.let {
            it.removeListener(this)
            applicationContext.unbindService(stateServiceConnection)
        }
        stateService = null
    }

    override fun stateChanged() {
        vpnState = stateService?.getCurrentState() ?: AllStateService.VpnState.DISABLED
        updateRewardedAdState()
    }
}
