/*
 * Defines a singleton command that is also a ParallelCommand; its factory builds a flow that calls
 * ObserveScreenUseCase and completes when that call returns.
 */
package app.command

import app.nativead.usecase.ObserveScreenUseCase
import flow.state.FlowProvider
import flow.state.ParallelCommand
import flow.state.commandName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Parallel command whose handler runs [ObserveScreenUseCase] without emitting anything.
 */
object ObserveScreenHandler : Command, ParallelCommand {

    override fun toString(): String = commandName()

    class Factory(private val source: ObserveScreenUseCase) : FlowProvider<ObserveScreenHandler> {
        override fun createFlow(command: ObserveScreenHandler): Flow<Any?> = flow {
            // Nothing is emitted, so collectors see only completion or a thrown failure.
            source()
        }
    }
}
