/*
 * Base for constraint trackers fed by broadcasts. One receiver forwards every intent to
 * onBroadcastReceived. It is registered with the subclass's filter when tracking starts and
 * unregistered when it stops.
 */
package constraints

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.work.Logger
import executor.TaskExecutor

/**
 * A tracker fed by a broadcast: the receiver is registered while someone listens.
 */
abstract class BroadcastTracker(
    context: Context,
    taskExecutor: TaskExecutor
) : ConstraintTracker(context, taskExecutor) {

    /**
     * A single receiver instance, so stopTracking unregisters the very object that startTracking
     * registered.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBroadcastReceived(intent)
        }
    }

    abstract fun onBroadcastReceived(intent: Intent)

    abstract fun createIntentFilter(): IntentFilter

    override fun startTracking() {
        Logger.get().debug(ConstraintsLog.tag(), "${javaClass.simpleName}: registering receiver")
        // createIntentFilter is called again on each start, so the filter is rebuilt every time.
        appContext.registerReceiver(receiver, createIntentFilter())
    }

    override fun stopTracking() {
        Logger.get().debug(ConstraintsLog.tag(), "${javaClass.simpleName}: unregistering receiver")
        appContext.unregisterReceiver(receiver)
    }
}
