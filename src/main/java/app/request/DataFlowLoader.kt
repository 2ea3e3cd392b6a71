/*
 * Wraps the config repository with debug logging. One method applies a command to the data fetched
 * for a request. The other exposes that data as a flow that logs each time it is collected.
 */
package app.request

import app.config4.ConfigRepository
import app.datastore.CommandType
import app.datastore.RequestType
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.MessagePrefix
import logging.LogTags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DataFlowLoader(private val repository: ConfigRepository) {

    suspend fun <T : Any> sendAndAccept(request: RequestType<T>, onConfigLoaded: CommandType<T>) {
        val level = LogLevel.DEBUG
        val prefix: MessagePrefix = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = { LogMessage.Text("accept $request $onConfigLoaded") }
        // takeIf returns null when DEBUG is not loggable. The message is then never built and
        // nothing is logged.
        val logger = Logger2.current().takeIf { it.isLoggable(level) }
        logger?.log(level, prefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
        // The command is applied only after the log line.
        repository.fetch(request).updateData(onConfigLoaded)
    }

    /**
     * The flow is cold, so the log line and the repository fetch happen again on each collection.
     */
    fun <T : Any> observeData(request: RequestType<T>): Flow<T?> = flow {
        val level = LogLevel.DEBUG
        val prefix: MessagePrefix = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = { LogMessage.Text("getData $request") }
        val logger = Logger2.current().takeIf { it.isLoggable(level) }
        logger?.log(level, prefix.prefixMessage(LogTags.getClassTag(this@DataFlowLoader)), message(logger.context))
        // collect(this) re-emits every value from the repository into this flow. The flow ends
        // only when that data flow ends.
        repository.fetch<T>(request).data.collect(this)
    }
}
