@file:OptIn(KoinInternalApi::class)

package app.store

import ads.AdSource
import kotlinx.serialization.json.Json
import logging.AppLog
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Builds the remote-config defaults (FirebaseRemoteConfig.setDefaults): each entry's id mapped to
 * its built-in config, run in [scope] and written as JSON with the entry's serializer.
 */
class StoreAdapter(
    private val json: Json,
    private val scope: () -> Scope = { GlobalContext.get().scopeRegistry.rootScope },
) {

    fun getDefaults(keys: List<AdSource>): Map<String, Any> {
        val defaults = LinkedHashMap<String, Any>()
        for (source in keys) {
            // An entry whose default can't be written is left out; the others still get theirs.
            runCatching {
                val value = source.default(scope())
                json.encodeToString(source.valueSerializer(), value)
            }.onSuccess { defaults[source.id] = it }
                .onFailure { AppLog.error(it, "No default for remote config ${source.id}") }
        }
        return defaults
    }
}
