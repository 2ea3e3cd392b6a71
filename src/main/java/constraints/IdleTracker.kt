/*
 * Tracks doze mode: PowerManager is read at start and again on each idle-mode broadcast, so the
 * broadcast only signals a re-read.
 */
package constraints

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager
import androidx.work.Logger
import executor.TaskExecutor

/** Whether the device is in idle (doze) mode. */
class IdleTracker(context: Context, taskExecutor: TaskExecutor) : BroadcastTracker(context, taskExecutor) {

    /**
     * May be null when the service is missing; isIdle then reports not idle.
     */
    private val powerManager = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager?

    override fun readInitialState(): Boolean = isIdle()

    override fun createIntentFilter(): IntentFilter =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
        } else {
            // Before Marshmallow there is no doze broadcast, so this empty filter matches nothing
            // and the state stays not idle.
            IntentFilter()
        }

    override fun onBroadcastReceived(intent: Intent) {
        Logger.get().debug(ConstraintsLog.tag(), "Received ${intent.action}")
        setState(isIdle())
    }

    private fun isIdle(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && powerManager?.isDeviceIdleMode == true
}
