/*
 * Maps each Tracker to the factory for its kind and returns the flow that factory builds. It can
 * also be passed as a plain function through invoke. The casts to FlowProvider<Tracker> are
 * unchecked, so each factory must only be given its own task.
 */
package app.screen2

import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow

class TaskRouter(
    private val fetchFactory: FetchConfigTask.FetchConfigTaskFactory,
    private val cacheFactory: ConnectionScreenFlow.ConnectionScreenFlowFactory,
    private val clearFactory: ScreenLoadTimeFlow.ScreenLoadTimeFlowFactory,
    private val resetFactory: ServerStatusFlow.ServerStatusFlowFactory,
    private val pingFactory: PingTask.PingTaskFactory,
    private val activateFactory: ActivateConfigTask.ActivateConfigTaskFactory,
) : Function1<Tracker, Flow<Any?>> {
    
    
    override operator fun invoke(task: Tracker): Flow<Any?> = route(task)
    
    fun route(task: Tracker): Flow<Any?> {
        // The when has no else branch. It relies on Tracker being sealed with every subtype
        // listed, so a new subtype needs a branch here. Object tasks match by equality, and
        // PingTask matches by type.
        val provider: FlowProvider<Tracker> = when (task) {
        FetchConfigTask -> fetchFactory as FlowProvider<Tracker>
        ConnectionScreenFlow -> cacheFactory as FlowProvider<Tracker>
        ScreenLoadTimeFlow -> clearFactory as FlowProvider<Tracker>
        ServerStatusFlow -> resetFactory as FlowProvider<Tracker>
        is PingTask -> pingFactory as FlowProvider<Tracker>
        ActivateConfigTask -> activateFactory as FlowProvider<Tracker>
    }
        
        return provider.createFlow(task)
    }
}
