/*
 * Creates a NetworkStateChecker from the Android context; since it is bound as a factory, each
 * resolution gets a new one.
 */
package di

import app.network.NetworkStateChecker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsDefinition {

    fun create(scope: Scope, params: ParametersHolder): NetworkStateChecker {
        return NetworkStateChecker(scope.androidContext())
    }
}
