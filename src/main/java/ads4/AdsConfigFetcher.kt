/*
 * Fetches an ad placement configuration as JSON over HTTP using the injected Ktor client, decodes
 * it with the injected Json instance, and returns the outcome as a Result rather than throwing.
 * The Result goes through rethrowCancellation before any logging. A success is logged at DEBUG
 * with the decoded config, and a failure at WARN with its throwable. Each is logged only when the
 * current logger accepts that level.
 */
package ads4

import advertising.AdMobPlacementConfig
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.LogTags
import logging.MessagePrefix
import result.rethrowCancellation

/**
 * Keeps no state beyond the client and decoder, so one instance can serve repeated fetches.
 */
class AdsConfigFetcher constructor(
    private val httpClient: HttpClient,
    private val json: Json,
) {
    // Fetches the ads configuration from the provided URL
    suspend fun fetchAdsConfig(sourceUrl: String): Result<AdMobPlacementConfig> {
        // runCatching captures the value or any thrown Throwable in a Result
        return runCatching {
            // GET request to the ads config URL
            val response = httpClient.get {
                // A blank or empty url makes error() throw inside runCatching before any request
                // is sent, so, for example, "  " yields a failed Result carrying this message.
                sourceUrl.takeIf { !it.isBlank() }?.let { url(it) }
                    ?: error("ad mob source config url cannot be empty or blank")
            }

            // Read the response body as a string
            val responseText = response.bodyAsText()

            // Decode the JSON response string into an AdMobPlacementConfig object
            json.decodeFromString<AdMobPlacementConfig>(responseText)

        }.rethrowCancellation().onSuccess { data ->
            val level = LogLevel.DEBUG
            val tagFormatter = MessagePrefix.NoPrefix
            val message: (LogContext) -> LogMessage = { _ ->
                LogMessage.Text("successfully loaded ads config: $data")
            }
            // The logger is looked up at log time, and takeIf discards it when DEBUG is disabled,
            // so the config is only turned into a string when it will be written.
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            if (logger != null) {
                logger.log(level, tagFormatter.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }
        }.onFailure { error ->
            val level = LogLevel.WARN
            val tagFormatter = MessagePrefix.NoPrefix
            // The message is a function of the logger context, applied only after the level check
            // passes.
            val message = LogTags.messageWithThrowable({ "an error occurred during ads config fetching" }, error)
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            if (logger != null) {
                logger.log(level, tagFormatter.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }
        }
    }
}
