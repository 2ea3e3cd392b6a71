package tasksources

import flow.state.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** A command runner that runs nothing: every command brings no message back. */
class NoopTaskSource : (Action) -> Flow<Any?> {
    override fun invoke(action: Action): Flow<Any?> = emptyFlow()
}
