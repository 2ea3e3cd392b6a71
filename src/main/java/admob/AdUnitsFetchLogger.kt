/*
 * Supplies ad unit IDs by first running the fetcher's config load, then taking the first value the
 * session emits, narrowing it with the given transform, and finally logging the resulting list at
 * debug level.
 */
package admob

import adsession.AdSession
import advertising.AdMobPlacementConfig
import kotlinx.coroutines.flow.first
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

private class AdUnitsFetchLogger(
    private val fetcher: AdUnitFetcher,
    private val session: AdSession,
    private val transform: (AdMobPlacementConfig) -> List<String>
) : AdUnitSource {

    // The fetch result is not inspected; the ad units are read from the session afterwards
    override suspend fun getAds(): List<String> = fetcher.loadConfig()
        .let {
            // This read happens only after loadConfig returns; first() suspends until the session
            // flow emits once and then stops collecting.
            transform(session.observeAdUnits().first())
        }.also { ids ->
            val level = LogLevel.DEBUG
            val prefix: MessagePrefix = MessagePrefix.NoPrefix
            val message: (LogContext) -> LogMessage = {
                LogMessage.Text("Fetched ad units $ids")
            }
            // The message lambda, and with it the string built from the list, is evaluated only
            // when the current logger accepts DEBUG.
            Logger2.current().takeIf { it.isLoggable(level) }?.let { logger ->
                logger.log(level, prefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }
        }
}
