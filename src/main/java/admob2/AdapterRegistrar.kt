package admob2

import ads.AdFormatHandler
import ads.AdNetworkFilter
import ads.LoadErrorAnalyzer
import advertising.SupportedMediationPlatform
import handlers.AdContentHandler
import handlers.FormatHandlerRegistry
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind

// Registers the adapter of the given platform as a singleton named after the platform
fun registerAdapter(
    builder: Module,
    platform: SupportedMediationPlatform,
    initializerProvider: (Scope) -> AdFormatHandler,
    launcherProvider: (Scope) -> LoadErrorAnalyzer,
    onAdLoadedListenerProvider: (Scope) -> FormatHandlerRegistry,
    onAdErrorListenerProvider: (Scope) -> AdContentHandler,
    impressionListenerProvider: (Scope) -> AdNetworkFilter,
    formatHandlerProvider: (Scope) -> FormatHandlerRegistry,
    formatCheckerProvider: (Scope) -> AdContentHandler,
) {
    // The enum constant's name is the qualifier, so each platform gets its own AdapterDefinition.
    // All of them are also reachable through the AdapterDefinition binding.
    val qualifier = named(platform.name)

    builder.single(qualifier) {
        // Providers are stored unresolved and renamed on the way in: for example, launcherProvider
        // becomes loaders.providerResolver and impressionListenerProvider becomes
        // listeners.paidHandler.
        AdapterDefinition(
            platform = platform,
            formatResolver = initializerProvider,
            loaders = AdapterLoaders(
                providerResolver = launcherProvider,
                presenceChecker = onAdLoadedListenerProvider,
                launcher = onAdErrorListenerProvider,
            ),
            listeners = AdapterListeners(
                paidHandler = impressionListenerProvider,
                frameAnimShutdown = formatHandlerProvider,
                onDestroy = formatCheckerProvider,
            )
        )
    } bind AdapterDefinition::class
}
