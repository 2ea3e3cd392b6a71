package app.server

import adloader.ScopedHandler
import adloader.TracedHandler
import app.vpn.state2.VpnState
import connection.ConnectionStateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The splash's ad start-up step (run once ads are initialized, before SplashLaunchFlow): loads
 * the places that follow the app launch, as AdsManager.preloadForScene("app_launch_full") does.
 * The launch interstitial is awaited, since the splash shows it next; the home banner and, while
 * the VPN is not connected, the connection-status interstitial load in [scope] without holding
 * the splash. A failed load is in the handler's result and does not stop the splash.
 */
class LaunchAdsPreloader(
    private val stateProvider: ConnectionStateProvider,
    private val bannerLoader: ScopedHandler,
    private val fullScreenLoader: TracedHandler,
    private val scope: CoroutineScope,
) : ServerStatusInitRepo {

    override suspend fun fetch() {
        val connected = stateProvider.getState().first() is VpnState.Connected
        scope.launch {
            bannerLoader.handle(HOME_BANNER)
            if (!connected) fullScreenLoader.handle(CONNECTION_STATUS_FULL)
        }
        fullScreenLoader.handle(LAUNCH_FULL)
    }

    private companion object {
        const val LAUNCH_FULL = "app_launch_full"
        const val CONNECTION_STATUS_FULL = "vpn_connection_status_full"
        const val HOME_BANNER = "home_banner_native"
    }
}
