package app.flows

import flow.state.Action
import kotlinx.coroutines.flow.Flow

/**
 * Runs the main screen's commands: each [FlowCommand] is handed to its own provider, whose flow
 * brings the command's messages back to the store (see app.state3.StateViewModel).
 */
class ActionDispatcher(
    private val toggleData: ToggleFlowProvider.Provider,
    private val refreshData: RefreshFlowProvider.Provider,
    private val statusData: StatusFlowProvider.Provider,
) : (Action) -> Flow<Any?> {

    // Only FlowCommands reach this store, so any other action fails with ClassCastException.
    override fun invoke(action: Action): Flow<Any?> = when (action as FlowCommand) {
        ToggleFlowProvider -> toggleData.createFlow(action)
        RefreshFlowProvider -> refreshData.createFlow(action)
        StatusFlowProvider -> statusData.createFlow(action)
    }
}
