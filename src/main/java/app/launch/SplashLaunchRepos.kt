package app.launch

import app.feature.FlowRepository
import app.feature.invoke
import app.server.ServerManager
import app.splash.SplashScreenConfig
import app.splash.SplashScreenFeatureFlag
import app.vpn.state2.VpnState
import connection.ConnectionStateProvider
import feature.config.FeatureConfig
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * An auto-connect is pending when the VPN is already on its way up as the splash runs (started
 * before the app's screens, e.g. by the always-on setting or a notification action).
 */
class ConnectingStateLookupRepo(
    private val stateProvider: ConnectionStateProvider,
) : AutoConnectPendingLookupRepo {
    override suspend fun execute(): Boolean = stateProvider.getState().first() is VpnState.Connecting
}

/**
 * Connect modes are available when the server init response (the downloaded one, else the one
 * bundled with the app) lists auto modes; ConnectModeProvider builds the server groups from them.
 */
class InitResponseConnectModesRepo(
    private val servers: ServerManager,
) : ConnectModesAvailableRepo {
    override suspend fun execute(): Boolean = withContext(Dispatchers.IO) {
        val response = runCatching { servers.initResponse }
            .recoverCatching { servers.localInitResponse }
            .getOrNull()
        !response?.autoModeMap.isNullOrEmpty()
    }
}

/**
 * Waits out the splash's screen loading timeout (from the splash feature config), counted from
 * when this observer was made, so the splash ends no later than the configured time.
 */
class ScreenLoadTimeoutObserverRepo(
    private val repository: FlowRepository,
    timeSource: TimeSource,
) : ScreenLoadTimeObserverRepo {
    private val start = timeSource.markNow()

    override suspend fun execute() {
        @Suppress("UNCHECKED_CAST")
        val config = repository(SplashScreenFeatureFlag.INSTANCE) as FeatureConfig<SplashScreenConfig>
        val timeLeft = config.extra.screenLoadingTimeout - start.elapsedNow()
        if (timeLeft.isPositive()) delay(timeLeft)
    }
}
