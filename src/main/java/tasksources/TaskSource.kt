package tasksources

import app.screen2.Tracker
import flow.state.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The command runner of the splash store: splash tasks go to [source] (the TaskRouter), any
 * other command brings no message back.
 */
class TaskSource(private val source: (Tracker) -> Flow<Any?>) : (Action) -> Flow<Any?> {
    override fun invoke(action: Action): Flow<Any?> =
        if (action is Tracker) source(action) else emptyFlow()
}
