/*
 * Sends a load request to the handler registered for the platform taken from the first value of
 * the flow that flowProvider returns, so the platform is read again on every call.
 */
package adloader

import advertising.SupportedMediationPlatform
import app.cache.CacheResult
import kotlinx.coroutines.flow.first

class AdLoadIfNecessaryUseCaseImpl(
    private val flowProvider: Context2,
    private val registrations: List<Pair<SupportedMediationPlatform, SuspendHandler>>,
) : SuspendHandler {

    private fun loaderFor(platform: SupportedMediationPlatform): SuspendHandler {
        // The first matching registration wins if a platform appears twice; no match throws
        // IllegalArgumentException.
        val registration = requireNotNull(registrations.firstOrNull { it.first == platform }) {
            "`LoadAdIfNecessaryUseCase` for $platform is not available. Did you forget to register it?"
        }
        return registration.second
    }

    override suspend fun handle(name: String): Result<CacheResult> {
        val platform = flowProvider().first()
        return loaderFor(platform).handle(name)
    }
}
