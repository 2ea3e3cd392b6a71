/*
 * Builds the Koin module for the legacy AdMob path: factories for a presence checker, a loader and
 * a launcher, then a LEGACY_AD_MOB adapter entry through registerAdapter. That entry keeps Scope
 * lambdas rather than instances, so each scope.get below runs only when its provider is called.
 */
package admob2

import admob.LegacyAdLoader
import admob.ProviderPresenceChecker
import ads.LegacyAdLauncher
import ads2.ActionDispatcher
import adscope.AdScope
import advertising.SupportedMediationPlatform
import analytics.TraceBlock
import app.ads2.AdMobInitializer
import definitions.DelegatingDefinition
import org.koin.core.module.Module
import org.koin.dsl.module
import timing.TimingTraceBlock
import tracking.AnalyticsTraceBlock

fun legacyAdsModule(): Module = module {
    factory<ProviderPresenceChecker>(definition = DelegatingDefinition {
        ProviderPresenceChecker(
            get(),
        )
    })

    // The AdScope is built inline for each loader, with a TraceBlock that combines the analytics
    // and timing trace blocks.
    factory<LegacyAdLoader>(definition = DelegatingDefinition {
        LegacyAdLoader(
            adCache = get(),
            adSource = get(),
            configClient = AdScope(
                traceBlock = TraceBlock.combine(
                    analyticsTracker = get<AnalyticsTraceBlock>(),
                    currentTimeMillisProvider = get<TimingTraceBlock>(),
                ),
                resultCollector = get(),
            ),
            placements = get(),
        )
    })

    factory {
        LegacyAdLauncher(
            adManager = get(),
        )
    }

    // ProviderPresenceChecker and LegacyAdLoader each fill two slots and are resolved separately
    // on each call. ActionDispatcher is returned as is and is not looked up in the scope.
    registerAdapter(
        builder = this,
        platform = SupportedMediationPlatform.LEGACY_AD_MOB,
        initializerProvider = { scope -> scope.get<AdMobInitializer>() },
        launcherProvider = { scope -> scope.get<LegacyAdLauncher>() },
        onAdLoadedListenerProvider = { scope -> scope.get<ProviderPresenceChecker>() },
        onAdErrorListenerProvider = { scope -> scope.get<LegacyAdLoader>() },
        impressionListenerProvider = { ActionDispatcher },
        formatHandlerProvider = { scope -> scope.get<ProviderPresenceChecker>() },
        formatCheckerProvider = { scope -> scope.get<LegacyAdLoader>() },
    )
}
