/*
 * Runs the registered initializer for the active mediation platform and skips platforms it has
 * already initialized. handleRequest suspends until initializerProvider() yields its first
 * platform, then looks up that platform's handler and runs it, and finally emits on flow. The
 * platform is recorded only after its handler returns, so if the handler throws, a later request
 * tries it again.
 */
package ads

import adloader.Context2
import advertising.SupportedMediationPlatform
import app.events2.ParametersSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first

class AdInitializerRepository(
    private val initializerProvider: Context2,
    private val initializers: List<Pair<SupportedMediationPlatform, SuspendRequestHandler>>,
) : SuspendRequestHandler {

    private val events = MutableSharedFlow<Unit>()

    // Emits after each handled initialization request.
    val flow: SharedFlow<Unit> = events.asSharedFlow()
    private val initialized = mutableSetOf<SupportedMediationPlatform>()

    private fun findInitializer(platform: SupportedMediationPlatform): SuspendRequestHandler {
        // If the same platform is registered more than once, the first pair wins; an unregistered
        // platform throws IllegalArgumentException out of handleRequest.
        return initializers.firstOrNull { it.first == platform }?.second
            ?: throw IllegalArgumentException("Ad initializer for $platform is not available. Did you forget to register it?")
    }

    private suspend fun initializeOnce(
        platform: SupportedMediationPlatform,
        params: ParametersSource,
    ) {
        if (platform in initialized) return
        findInitializer(platform).handleRequest(params)
        initialized += platform
    }

    override suspend fun handleRequest(params: ParametersSource) {
        val platform = initializerProvider().first()
        initializeOnce(platform, params)
        // Emit happens even when initialization was skipped. With no buffer, it suspends until
        // current collectors take the value.
        events.emit(Unit)
    }
}
