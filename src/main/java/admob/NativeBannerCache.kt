/*
 * Returns the native banner held by AdHolder, logging at info level whether it was present or the
 * cache was empty.
 */
package admob

import app.ads6.AdHolder
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

internal class NativeBannerCache(
    private val adHolder: AdHolder
) : NativeBannerAdProvider {
    /**
     * The return type is inferred from the holder property, made nullable by the elvis fallback;
     * since also returns its receiver, the run branch runs only when the holder yields null.
     */
    override suspend fun invoke() = adHolder.nativeAdBanner?.also {
        val level = LogLevel.INFO
        val prefix: MessagePrefix = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = {
            LogMessage.Text("successfully retrieved native banner from cache")
        }
        // Only logs when the current logger accepts this level
        Logger2.current().takeIf { it.isLoggable(level) }?.let { logger ->
            logger.log(level, prefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
        }
    } ?: run {
        val level = LogLevel.INFO
        val prefix: MessagePrefix = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = {
            LogMessage.Text("cannot retrieve native banner from cache as the cache is empty")
        }
        Logger2.current().takeIf { it.isLoggable(level) }?.let { logger ->
            logger.log(level, prefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
        }
        // Yields null as the result for an empty cache.
        null
    }
}
