package app.server

import adloader.ScopedHandler
import adloader.TracedHandler
import connection.ConnectionStateProvider
import kotlinx.coroutines.CoroutineScope

/** Fetches the server status once; the splash goes on after it returns, whatever the result. */
fun interface ServerStatusInitRepo {
    suspend fun fetch()

    companion object {
        /** The splash's ad start-up step: see [LaunchAdsPreloader]. */
        fun create(
            stateProvider: ConnectionStateProvider,
            bannerLoader: ScopedHandler,
            fullScreenLoader: TracedHandler,
            scope: CoroutineScope,
        ): ServerStatusInitRepo = LaunchAdsPreloader(stateProvider, bannerLoader, fullScreenLoader, scope)
    }
}
