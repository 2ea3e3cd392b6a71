package base

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.events2.EventBus
import com.free.allconnect.service.AllStateService
import fragment.host.ResultSupplier

/**
 * Base of the home screen: the state-following toolbar.ToolbarActivity under the home screen's
 * hook names. It keeps the current [vpnState] and calls [updateRewardedAdState] whenever it
 * changes; as a ResultSupplier it gives its fragments the screen's event bus.
 */
abstract class ToolbarActivity(@LayoutRes layoutResId: Int) : toolbar.ToolbarActivity(layoutResId),
    ResultSupplier {

    /** The screen's event bus, which this host hands to its fragments as getEventBus. */
    abstract val adsManager: EventBus

    override fun getEventBus(): EventBus = adsManager

    /** The current VPN state; DISABLED until the state service is bound and after it is gone. */
    protected val vpnState: AllStateService.VpnState
        get() = connectionState

    /** Called with each new VPN state, the first time right after the service is bound. */
    protected abstract fun updateRewardedAdState()

    /** Called once the layout is inflated and initViews has run. */
    protected abstract fun onLayoutReady()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onLayoutReady()
    }

    override fun onStateChanged() {
        updateRewardedAdState()
    }

    /** The state went back to DISABLED with the service, which is a new state too. */
    override fun onStateReset() {
        updateRewardedAdState()
    }
}
