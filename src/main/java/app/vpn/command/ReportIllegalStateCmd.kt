/*
 * Command carrying a text message, marked ParallelCommand; its handler passes the text to a
 * reporter, which by default logs it wrapped in an IllegalStateException.
 */
package app.vpn.command

import flow.state.FlowProvider
import flow.state.ParallelCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.AppLog

data class ReportIllegalStateCmd(val message: String) : AppCommand2, ParallelCommand {
    
    class ReportIllegalStateHandler(
        private val reporter: (String) -> Unit = { message ->
            AppLog.error(IllegalStateException(message))
        }
    ) : FlowProvider<ReportIllegalStateCmd> {
        
        // Reports once per collection and emits no message.
        override fun createFlow(cmd: ReportIllegalStateCmd): Flow<Any> = flow {
            reporter(cmd.message)
        }
    }
}
