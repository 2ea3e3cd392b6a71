package constraints

import android.content.Context
import executor.TaskExecutor

/**
 * Contains instances of the [ConstraintTracker]s used by the library.
 */
class ConstraintTrackers(
    context: Context,
    taskExecutor: TaskExecutor,
    public val batteryTracker: ConstraintTracker =
        BatteryTracker(context.applicationContext, taskExecutor),
    public val storageTracker: StorageTracker =
        StorageTracker(context.applicationContext, taskExecutor),
    public val networkTracker: ConstraintTracker =
        NetworkStates.createTracker(context.applicationContext, taskExecutor),
    public val idleTracker: ConstraintTracker =
        IdleTracker(context.applicationContext, taskExecutor)
)
