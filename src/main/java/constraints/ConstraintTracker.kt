package constraints

import android.content.Context
import androidx.work.Logger
import core.ConstraintListener
import executor.TaskExecutor

/**
 * A Base ConstraintTracker class.  Listeners are tracked here, but subclasses
 * should implemented `startTracking` and `stopTracking` methods for tracking applicable
 * constraints.  Calls to such tracking constraints are ref counted here.
 *
 *
 * Once a constraint changes, the `setState` method should be called.  If the value
 * changes, listeners will be notified via a call to `notifyListeners`.
 *
 * `onConstraintChanged` methods will only be posted to listeners AFTER the initial state
 * is set.
 */
abstract class ConstraintTracker(
    context: Context,
    private val taskExecutor: TaskExecutor
) {
    protected val appContext: Context = context.applicationContext
    /**
     * Guards listeners and state. Add, remove and setState all hold it, so tracking starts and
     * stops in step with the listener count.
     */
    private val lock = Any()
    private val listeners = LinkedHashSet<ConstraintListener>()
    // Current state.
    private var state: Any? = null

    /**
     * Returning the current initial state of the system.
     */
    public abstract fun readInitialState(): Any?

    /**
     * Called when the first listener starts listening.  Subclasses should start any local
     * tracking.  Must call `setState` once internal state changes.
     */
    public abstract fun startTracking()

    /**
     * Called when the last listener stops listening.  Subclasses should stop any observers
     * or broadcast receivers.
     */
    public abstract fun stopTracking()

    /**
     * Adds the new listener.  If one was not previously registered, then `startTracking`
     * is invoked.
     */
    public fun addListener(listener: ConstraintListener) {
        synchronized(lock) {
            if (listeners.add(listener)) {
                if (listeners.size == 1) {
                    // The initial state is read only when the first listener arrives, and before
                    // startTracking, so a setState made during startTracking is not overwritten by
                    // this read.
                    state = readInitialState()
                    Logger.get().debug(
                        ConstraintsLog.tag(),
                        "${javaClass.simpleName}: initial state = $state"
                    )
                    startTracking()
                }

                // Every new listener gets the current state at once, on the caller's thread. A
                // duplicate add returns false and is ignored.
                listener.onConstraintChanged(state)
            }
        }
    }

    /**
     * Removes a current listener. If listener list is empty, we invoke `stopTracking`.
     */
    fun removeListener(listener: ConstraintListener?) {
        synchronized(lock) {
            // Removing an unknown or null listener does nothing. stopTracking runs only when the
            // last listener leaves.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking()
            }
        }
    }

    /**
     * Sets the state and notifies the listeners through the task executor (in case the
     * state changes).
     */
    fun setState(newState: Any) {
        synchronized(lock) {
            // An equal value causes no notification.
            if (state == null || state != newState) {
                state = newState
                // The listener list is copied under the lock, so a later add or remove does not
                // change who is notified in this round.
                val listeners = listeners.toList()
                taskExecutor.getExecutor().execute(
                    {
                        notifyListeners(listeners, this)
                    }
                )
            }
        }
    }

    private fun notifyListeners(listeners: List<ConstraintListener>, tracker: ConstraintTracker) {
        listeners.forEach {
            // This reads state when the task runs, not the value that scheduled it. If the state
            // changed again in between, listeners see the latest value twice.
            it.onConstraintChanged(tracker.state)
        }
    }
}
