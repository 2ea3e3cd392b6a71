package toolbar

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.LayoutRes
import com.free.allconnect.service.AllStateService

/**
 * Base of the screens that follow the VPN state: a toolbar screen ([app.banner2.ToolbarActivity])
 * bound to AllStateService that keeps the current [connectionState] and calls [onStateChanged]
 * whenever it changes, and [onStateReset] when the state service goes away.
 * base.ToolbarActivity is this same base under the home screen's hook names.
 */
abstract class ToolbarActivity(@LayoutRes layoutResId: Int) : app.banner2.ToolbarActivity(layoutResId),
    AllStateService.StateListener {

    /** DISABLED until the state service is bound. */
    @JvmField
    protected var connectionState: AllStateService.VpnState = AllStateService.VpnState.DISABLED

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
            connectionState = AllStateService.VpnState.DISABLED
            onStateReset()
        }
    }

    /** Called with each new VPN state, the first time right after the service is bound. */
    protected abstract fun onStateChanged()

    /** Called when the state service is gone and the state is back to DISABLED. */
    protected abstract fun onStateReset()

    /** These screens read their data in initViews; override to read it after the views. */
    override fun initData() {
    }

    /** These screens attach their listeners in initViews; override to attach them later. */
    override fun initListeners() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound through the application context, so onDestroy unbinds it explicitly.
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
        connectionState = stateService?.getCurrentState() ?: AllStateService.VpnState.DISABLED
        onStateChanged()
    }
}
