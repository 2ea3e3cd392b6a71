/*
 * Emits a country code picked from the locale, session and country-source flows, recomputed on
 * each emission and logged at debug level.
 */
package app.country.detect

import app.country.CountrySource
import app.effects.Effect
import app.session.SessionFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

/**
 * Picks the current country from the first non-empty of the profile's countries and the
 * IP-derived country, falling back to the locale's country.
 */
class CountryFlowFactory(
    private val effect: Effect,
    private val sessionFactory: SessionFactory,
    private val countrySource: CountrySource
) : CurrentCountryFlow {

    /**
     * combine emits nothing until all three flows have emitted once, then reruns this block with
     * the latest value of each.
     */
    override fun invoke(): Flow<String> =
        combine(effect() as Flow<locale.LocaleTag>, sessionFactory(), countrySource()) { locale, ipInfo, profileInfo ->
            val candidates = listOf(
                profileInfo.countries.primary,
                profileInfo.countries.secondary,
                ipInfo.countryCode
            )
            // For example, primary empty, secondary DE and IP FR give DE. If all three are empty,
            // the locale's country is used, which may itself be empty.
            val candidate = candidates.firstOrNull { it.isNotEmpty() } ?: locale.getCountry()
            val level = LogLevel.DEBUG
            val tags: MessagePrefix = MessagePrefix.NoPrefix
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            // Because of the safe call, the log text is built only when debug logging is enabled.
            logger?.log(
                level,
                tags.prefixMessage(LogTags.getClassTag(this@CountryFlowFactory)),
                LogMessage.Text("Discovered current country $candidate from $profileInfo, $ipInfo, $locale")
            )
            candidate
        }
}
