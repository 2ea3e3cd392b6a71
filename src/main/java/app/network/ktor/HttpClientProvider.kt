/*
 * Builds a Ktor HttpClient on the OkHttp engine, with JSON content negotiation through the given
 * codec, HTTP caching and full logging routed to the app's Logger2. The same 15-second limit
 * applies to request, connect and socket timeouts. Each call creates a new client, and nothing
 * here keeps or closes it.
 */
package app.network.ktor

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.MessagePrefix
import io.ktor.client.plugins.logging.LogLevel as KtorLogLevel

object HttpClientProvider {

    fun createClient(codec: Json): HttpClient =
        HttpClient(
            engineFactory = OkHttp,
            block = {

                install(ContentNegotiation) {
                    json(codec)

                }

                install(Logging) {
                    logger =
                        LoggingAdapter(
                            tag = "Ktor",
                            level = LogLevel.VERBOSE
                        )

                    // ALL makes Ktor log request and response lines, headers and bodies; each line
                    // then reaches the app logger only if VERBOSE is loggable there.
                    level = KtorLogLevel.ALL
                }

                install(io.ktor.client.plugins.cache.HttpCache)

                install(HttpTimeout) {

                    // Passes the timeout block's receiver to the configurator, which sets all
                    // three limits.
                    TimeoutConfigurator(this)
                }
            }
        )

    // Forwards Ktor log lines to the app logger when the level is enabled.
    private fun LoggingAdapter(
        tag: String,
        level: LogLevel
    ): Logger = object : Logger {

        override fun log(
            message: String
        ) {
            val prefix: MessagePrefix = MessagePrefix.NoPrefix

            val createMessage: (LogContext) -> LogMessage = { LogMessage.Text(message) }

            // The current logger is looked up on every log line, not captured when the client is
            // built.
            val logger = Logger2.current()

            // When VERBOSE is disabled, the line is dropped without building a LogMessage.
            if (logger.isLoggable(level)) {
                logger.log(
                    level,
                    prefix.prefixMessage(tag),
                    createMessage(logger.context)
                )
            }

        }

    }

    private object TimeoutConfigurator : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {

        override fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
            // 15000 ms, which is 15 seconds, is used as the limit for the whole request, for
            // connecting and for socket inactivity.
            val timeInterval = 15000L

            config.requestTimeoutMillis = timeInterval

            config.connectTimeoutMillis = timeInterval

            config.socketTimeoutMillis = timeInterval

        }

    }
}
