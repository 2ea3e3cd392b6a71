/*
 * Obtains a local port from the native Freeport binding on the given dispatcher. If the lookup
 * throws, it logs the failure at error level and returns a fixed fallback port, so getFreePort
 * does not propagate that error.
 */
package app.vpnconfig

import domain.Preferences
import freeport.Freeport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

class FreePortProvider(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Preferences {

    override suspend fun getFreePort(): Int {
        return withContext(dispatcher) {
            runCatching {
                Freeport.getFreePort().toInt()
            }.onFailure { e ->
                val level = LogLevel.ERROR
                val tags = MessagePrefix.NoPrefix
                val message = LogTags.messageWithThrowable({ "get free port" }, e)
                // The message lambda is evaluated only when a logger exists and accepts ERROR, so
                // no message is built when that level is off.
                val logger = Logger2.current().takeIf { it.isLoggable(level) }
                if (logger != null) {
                    logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
                }
            }.recover {
                // Falls back to a fixed port when the native lookup fails
                DEFAULT_PORT
            }.getOrThrow()
        }
    }

    companion object {
        private const val DEFAULT_PORT = 1081
    }
}
