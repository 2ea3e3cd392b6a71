package admob2

import adloader.AdCache
import adloader.SuspendHandler
import ads.EventSink
import ads.FlowProvider
import ads.SuspendRequestHandler
import advertising.SupportedMediationPlatform
import org.koin.core.scope.Scope

/**
 * What one mediation platform provides, each part resolved from the container when used:
 * its SDK [initializer], the full-screen parts ([handler]: show flow, cache check, preload) and
 * the banner parts ([router]: launcher, cache check, preload).
 */
data class ProviderEntry(
    val key: SupportedMediationPlatform,
    val initializer: (Scope) -> SuspendRequestHandler,
    val handler: FullScreen,
    val router: Banner,
) {
    data class FullScreen(
        val dispatcher: (Scope) -> FlowProvider,
        val secondary: (Scope) -> AdCache,
        val traced: (Scope) -> SuspendHandler,
    )

    data class Banner(
        val launcher: (Scope) -> EventSink,
        val primary: (Scope) -> AdCache,
        val scoped: (Scope) -> SuspendHandler,
    )
}
