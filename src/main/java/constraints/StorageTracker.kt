/*
 * Tracks whether storage is not low. The start value comes from the last sticky storage broadcast.
 * Later values come from the storage OK and LOW broadcasts.
 */
package constraints

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.work.Logger
import executor.TaskExecutor

/** Whether the device storage is not low. */
class StorageTracker(context: Context, taskExecutor: TaskExecutor) : BroadcastTracker(context, taskExecutor) {

    @Suppress("DEPRECATION")
    override fun readInitialState(): Boolean {
        // With a null receiver this only returns the last sticky intent that matches either
        // action, so whichever of OK or LOW came last decides the start value.
        val intent = appContext.registerReceiver(null, createIntentFilter())
        // No sticky intent: storage is not low.
        return intent == null || intent.action != Intent.ACTION_DEVICE_STORAGE_LOW
    }

    @Suppress("DEPRECATION")
    override fun createIntentFilter(): IntentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_DEVICE_STORAGE_OK)
        addAction(Intent.ACTION_DEVICE_STORAGE_LOW)
    }

    @Suppress("DEPRECATION")
    override fun onBroadcastReceived(intent: Intent) {
        Logger.get().debug(ConstraintsLog.tag(), "Received ${intent.action}")
        // Any other action leaves the state unchanged.
        when (intent.action) {
            Intent.ACTION_DEVICE_STORAGE_OK -> setState(true)
            Intent.ACTION_DEVICE_STORAGE_LOW -> setState(false)
        }
    }
}
