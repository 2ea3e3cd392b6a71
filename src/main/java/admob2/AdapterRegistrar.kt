package admob2

import adloader.AdCache
import adloader.SuspendHandler
import ads.EventSink
import ads.FlowProvider
import ads.SuspendRequestHandler
import advertising.SupportedMediationPlatform
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind

// Registers the adapter of the given platform as a singleton named after the platform
fun registerAdapter(
    builder: Module,
    platform: SupportedMediationPlatform,
    initializerProvider: (Scope) -> SuspendRequestHandler,
    launcherProvider: (Scope) -> FlowProvider,
    onAdLoadedListenerProvider: (Scope) -> AdCache,
    onAdErrorListenerProvider: (Scope) -> SuspendHandler,
    impressionListenerProvider: (Scope) -> EventSink,
    formatHandlerProvider: (Scope) -> AdCache,
    formatCheckerProvider: (Scope) -> SuspendHandler,
) {
    // The enum constant's name is the qualifier, so each platform gets its own AdapterDefinition.
    // All of them are also reachable through the AdapterDefinition binding.
    val qualifier = named(platform.name)

    builder.single(qualifier) {
        // Providers are stored unresolved and renamed on the way in: for example, launcherProvider
        // becomes handler.dispatcher and impressionListenerProvider becomes router.launcher.
        ProviderEntry(
            key = platform,
            initializer = initializerProvider,
            handler = ProviderEntry.FullScreen(
                dispatcher = launcherProvider,
                secondary = onAdLoadedListenerProvider,
                traced = onAdErrorListenerProvider,
            ),
            router = ProviderEntry.Banner(
                launcher = impressionListenerProvider,
                primary = formatHandlerProvider,
                scoped = formatCheckerProvider,
            )
        )
    } bind ProviderEntry::class
}
