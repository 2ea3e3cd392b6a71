/*
 * Returns the full-screen native ad held by AdHolder, logging at info level whether an ad was
 * found or the holder was empty.
 */
package admob

import app.ads6.AdHolder
import com.google.android.gms.ads.nativead.NativeAd
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

class FullScreenNativeAdCache(
    private val adHolder: AdHolder
) : AdCache {
    /**
     * The holder property is read once; because also returns its receiver, a present ad is
     * returned unchanged after logging, and the run branch runs only when the holder yields null.
     */
    override suspend fun invoke(): NativeAd? =
        adHolder.fullScreenNativeAd?.also {
            val level = LogLevel.INFO
            val prefix: MessagePrefix = MessagePrefix.NoPrefix
            val message: (LogContext) -> LogMessage = {
                LogMessage.Text("successfully retrieved AdMob full screen native ad from cache")
            }
            // Only logs when the current logger accepts this level
            Logger2.current().takeIf { it.isLoggable(level) }?.let { logger ->
                logger.log(level, prefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }
        } ?: run {
            val level = LogLevel.INFO
            val prefix: MessagePrefix = MessagePrefix.NoPrefix
            val message: (LogContext) -> LogMessage = {
                LogMessage.Text("cannot retrieve AdMob full screen native ad from cache as the cache is empty")
            }
            Logger2.current().takeIf { it.isLoggable(level) }?.let { logger ->
                logger.log(level, prefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }
            // The run block must end in null so the elvis expression keeps the NativeAd? result
            // type and an empty cache yields null.
            null
        }
}
