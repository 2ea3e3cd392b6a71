/*
 * Builds a ConnectivityFlow from the Android context, plus a CoroutineScope and a
 * NetworkStateChecker resolved from the same Koin scope; params is not read.
 */
package di

import app.network.ConnectivityFlow
import app.network.NetworkStateChecker
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigDefinition {

    fun create(scope: Scope, params: ParametersHolder): ConnectivityFlow {
        return ConnectivityFlow(
            context = scope.androidContext(),
            scope = scope.get<CoroutineScope>(),
            checker = scope.get<NetworkStateChecker>()
        )
    }
}
