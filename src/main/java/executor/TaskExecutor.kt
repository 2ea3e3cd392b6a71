package executor

import java.util.concurrent.Executor

/** Where the constraint trackers run their listener notifications. */
interface TaskExecutor {
    fun getExecutor(): Executor
}
