package app.state5

import app.connection.Clock
import app.result.flatten
import vpn.VpnSession as AdSession
import app.sync.Mapper
import app.sync.Writer2
import app.vpn.state2.VpnState
import flow.state.Action
import flow.state.FlowProvider
import flow.state.ParallelCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.LogTags
import logging.MessagePrefix

object ErrorState : AppState(), ParallelCommand {

    /**
     * Provides the flow for [ErrorState]: runs the shutdown steps, logs a failure
     * and marks the connection disabled.
     *
     * @param source Suspending step run first.
     * @param logger Suspending step whose result is combined with the seeker's.
     * @param store Receives connection state updates.
     * @param seeker Stopped and dismissed by the flow.
     */
    class ErrorStateFactory(
        private val source: Mapper,
        private val logger: Writer2,
        private val store: Clock,
        private val seeker: AdSession
    ) : FlowProvider<Action> {

        override fun createFlow(action: Action): Flow<Any> {
            return createFlow((action as ErrorState))
        }

        fun createFlow(action: ErrorState): Flow<Any> {
            // This flow emits no events; it only performs shutdown side effects.
            return flow<Any> {
                // Disconnecting is published before any shutdown step runs.
                store.update(VpnState.Disconnecting)
                // Its return value is ignored; only the logger and stop results decide whether an
                // error is logged.
                source()
                val outcome = logger()
                // stop runs even if logger failed, because both calls finish before their results
                // are combined.
                val stopResult = seeker.stop()
                // A logger failure takes precedence over stop's result.
                val result = outcome.map { stopResult }.flatten()
                when (val exception = result.exceptionOrNull()) {
                    null -> {}
                    else -> {
                        val tags = MessagePrefix.NoPrefix
                        val level = LogLevel.ERROR
                        val message = LogTags.messageWithThrowable(ErrorLogSelector, exception)
                        // The log entry is built only when ERROR is loggable.
                        val errorLog = Logger2.current().takeIf { it.isLoggable(level) }
                        if (errorLog != null) {
                            errorLog.log(level, tags.prefixMessage(LogTags.getClassTag(this@ErrorStateFactory)), message(errorLog.context))
                        }
                    }
                }
                // These run whether or not an error was logged; an exception thrown by an earlier
                // step skips them.
                store.update(VpnState.Disabled())
                seeker.dismiss()
            }
        }

        /**
         * Adds no message of its own to the error log entry.
         */
        object ErrorLogSelector : (LogContext) -> String? {
            override fun invoke(context: LogContext): String? {
                return null
            }
        }
    }
}
