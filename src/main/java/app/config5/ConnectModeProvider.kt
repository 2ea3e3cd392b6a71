/*
 * Builds the default connect-mode options from the server manager's init response. If reading that
 * response throws, it falls back to the local init response. The failure is logged at ERROR and
 * the auto-mode map at DEBUG. A null response, a missing map or a null mapping result yields a
 * wrapped empty list.
 */
package app.config5

import app.outcome.Results
import app.resolve.OptionSource
import app.server.ServerManager
import app.vpn.connectmode.ConnectModeMapper
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

internal class ConnectModeProvider(private val settings: ServerManager) : ScopeKey {
    override fun invoke(): ConditionalOptions {
        // If the local response also throws, getOrNull gives null and the method returns the empty
        // result.
        val response = runCatching { settings.initResponse }
            .onFailure { error ->
                val level = LogLevel.ERROR
                val tags = MessagePrefix.NoPrefix
                val message = LogTags.messageWithThrowable({ _: LogContext -> null }, error)
                // The message is built only when the current logger accepts the level.
                Logger2.current().takeIf { it.isLoggable(level) }?.let { logger ->
                    logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
                }
            }
            // On failure the local init response is used instead
            .recoverCatching { settings.localInitResponse }
            .getOrNull()

        val autoMode = response?.autoModeMap?.apply {
            val level = LogLevel.DEBUG
            val tags = MessagePrefix.NoPrefix
            val message = { _: LogContext -> LogMessage.Text("Default connect modes $this") }
            Logger2.current().takeIf { it.isLoggable(level) }?.let { logger ->
                logger.log(level, tags.prefixMessage(LogTags.getClassTag(this@ConnectModeProvider)), message(logger.context))
            }
        } ?: return Results.wrapValue(emptyList<Any>()) as ConditionalOptions

        return ConnectModeMapper.buildServerGroups(autoMode) ?: Results.wrapValue(emptyList<Any>()) as ConditionalOptions
    }
}
