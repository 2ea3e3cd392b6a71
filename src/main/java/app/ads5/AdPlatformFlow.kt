/*
 * Publishes the active ad mediation platform as a shared flow that replays its latest value. It
 * combines the legacy source config with the AdMob feature config from the flow factory. Each new
 * pair of configs restarts the platform pipeline. With the legacy config enabled, platforms come
 * from the repository and the legacy config's supported-platform source, and AD_MOB is refined by
 * the AdMob config; otherwise a single value is chosen from the AdMob config alone. Every result
 * is logged at debug level, and sharing begins in the given scope as soon as the object is built.
 */
package app.ads5

import adloader.Context2
import advertising.AdMobAdvertisingConfig
import advertising.AdMobConfigFeature
import advertising.SupportedMediationPlatform
import app.feature.FlowFactory
import app.config6.LegacySourceSettings
import app.config6.SupportedMediationPlatformConfig
import app.content.FlowSource
import app.semantics.flow.combineFlows
import feature.config.ResolvedFeatureConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

class AdPlatformFlow(
    private val adRepository: FlowSource,
    flowFactory: FlowFactory,
    scope: CoroutineScope,
) : Context2 {
    /**
     * transformLatest cancels the running platform flow whenever either config emits, so stale
     * platforms stop. replay = 1 hands late collectors the last platform, and Eagerly starts
     * collecting at construction, before any subscriber arrives.
     */
    private val state = flowFactory.flow(
        LegacySourceSettings
    ).combine(
        flow = flowFactory.flow(
            AdMobConfigFeature.INSTANCE
        )
    ) { legacyConfig, adConfig ->
        Pair(legacyConfig as ResolvedFeatureConfig, adConfig as ResolvedFeatureConfig)
    }.transformLatest { (legacyConfig, adConfig) ->
        emitAll(flow = platformFlow(
            legacyConfig = legacyConfig,
            adConfig = adConfig
        ))
    }.shareIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        replay = 1
    )

    private fun resolvePlatform(
        platform: SupportedMediationPlatform,
        adConfig: ResolvedFeatureConfig,
    ): SupportedMediationPlatform = when (platform) {
        // Only AD_MOB is refined. For example, AD_MOB with the AdMob config disabled becomes
        // LEGACY_AD_MOB, while any other platform passes through unchanged.
        SupportedMediationPlatform.AD_MOB -> selectPlatform(config = adConfig)
        else -> platform
    }

    private fun platformFlow(
        legacyConfig: ResolvedFeatureConfig,
        adConfig: ResolvedFeatureConfig,
    ): Flow<SupportedMediationPlatform> {
        // When enabled, mapLatest drops an in-progress resolution if the source emits a newer
        // platform.
        return if (legacyConfig.isEnabled) {
            adPlatformFlow(
                config = legacyConfig.extra as SupportedMediationPlatformConfig
            ).mapLatest { platform ->
                resolvePlatform(
                    platform = platform,
                    adConfig = adConfig
                )
            }
        } else {
            (legacyConfig.extra as SupportedMediationPlatformConfig).let {
                // This branch emits exactly one value and completes, so state keeps that value
                // until the configs change again.
                flowOf(selectPlatform(config = adConfig))
            }
        }.onEach { platform ->
            val level = LogLevel.DEBUG
            val tags = MessagePrefix.NoPrefix
            // The message is a lambda, so the text is only built when a logger accepts DEBUG.
            val message: (LogContext) -> LogMessage = {
                LogMessage.Text("Get active ad platform result $platform")
            }
            // Only loggers that accept the level receive the message
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            if (logger != null) {
                logger.log(
                    level = level,
                    tag = tags.prefixMessage(LogTags.getClassTag(this)),
                    message = message(logger.context)
                )
            }
        }
    }

    private fun selectPlatform(
        config: ResolvedFeatureConfig
    ): SupportedMediationPlatform {
        // The chosen platform depends only on isEnabled: true gives AD_MOB, false gives
        // LEGACY_AD_MOB.
        return if (config.isEnabled) {
            (config.extra as AdMobAdvertisingConfig).let {
                SupportedMediationPlatform.AD_MOB
            }
        } else {
            (config.extra as AdMobAdvertisingConfig).let {
                SupportedMediationPlatform.LEGACY_AD_MOB
            }
        }
    }

    /**
     * Platform values come from passing the repository and the config's supportedMediationPlatform
     * to combineFlows.
     */
    private fun adPlatformFlow(
        config: SupportedMediationPlatformConfig
    ): Flow<SupportedMediationPlatform> = combineFlows(
        adRepository,
        config.supportedMediationPlatform,
    )

    /**
     * Every call returns the same shared instance, so all callers share one upstream collection.
     */
    override fun invoke(): SharedFlow<SupportedMediationPlatform> = state
}
