/*
 * Builds an AuthRepository that turns each purchase list the subscription flow emits into one
 * token from AuthService.
 */
package app.repository

import app.service.AuthService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import rg.SubscriptionFlowSource

object AuthRepositoryBuilder {
    fun create(
        companion: AuthRepository.Companion,
        logger: Logger2,
        subscriptions: SubscriptionFlowSource,
        service: AuthService,
    ): AuthRepository = object : AuthRepository {
        override fun tokens(): Flow<String> = subscriptions().map { purchases ->
            if (logger.isLoggable(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, "AuthRepository", LogMessage.Text("auth token for ${purchases.size} purchase(s)"))
            }
            // An empty list fetches the default token; otherwise only the first purchase is sent,
            // so three purchases still give one fetchData call.
            purchases.firstOrNull()?.let { service.fetchData(it) } ?: service.fetchDefault()
        }
    }
}
