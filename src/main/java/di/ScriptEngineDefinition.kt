/*
 * Returns the client from HttpClientProvider, set up with the Json resolved from the scope, as the
 * ConfigSource; params is never read.
 */
package di

import app.network.ktor.HttpClientProvider
import config.ConfigSource
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScriptEngineDefinition {

    @Suppress("UNUSED_PARAMETER")
    fun create(scope: Scope, params: ParametersHolder): ConfigSource {
        return HttpClientProvider.createClient(
            codec = scope.get<Json>(),
        )
    }
}
