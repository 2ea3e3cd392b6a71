/*
 * Tracks whether the device is charging. The first value comes from the sticky battery-changed
 * broadcast. Later changes come from the power connected and disconnected broadcasts that the
 * BroadcastTracker receiver delivers.
 */
package constraints

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.work.Logger
import executor.TaskExecutor

/** Whether the device is charging. */
class BatteryTracker(context: Context, taskExecutor: TaskExecutor) : BroadcastTracker(context, taskExecutor) {

    override fun readInitialState(): Boolean {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED only returns its last
        // intent and leaves no registration behind.
        val intent = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (intent == null) {
            Logger.get().error(ConstraintsLog.tag(), "getting battery state: no sticky intent")
            return false
        }
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A full battery counts as charging too; a missing status extra reads as -1 and so as not
        // charging.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    override fun createIntentFilter(): IntentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_POWER_CONNECTED)
        addAction(Intent.ACTION_POWER_DISCONNECTED)
    }

    override fun onBroadcastReceived(intent: Intent) {
        Logger.get().debug(ConstraintsLog.tag(), "Received ${intent.action}")
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> setState(true)
            Intent.ACTION_POWER_DISCONNECTED -> setState(false)
        }
    }
}
