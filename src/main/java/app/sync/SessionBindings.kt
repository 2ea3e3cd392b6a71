package app.sync

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.ApiClient

/** The connection check the session waits on: true while the server answers. */
typealias ReachabilitySource = Source<Boolean>

/** Gives the TUN settings plus the apps allowed through. */
typealias VpnConfigProvider = Provider<FetchResult>

/** Loads the packages of the apps allowed through the tunnel. */
typealias AllowedAppsLoader = Loader<List<State>>

/**
 * The allowed-apps [ApiClient] (a suspending loader seen as a one-argument function taking the
 * continuation) as a [Loader].
 */
class ApiClientLoader(
    private val client: ApiClient,
) : Loader<List<State>> {

    override suspend fun invoke(): List<State> =
        suspendCoroutineUninterceptedOrReturn<List<State>> { continuation -> client.invoke(continuation) }
}
