@file:OptIn(KoinInternalApi::class)

package app.store

import ads.AdSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.serialization.json.Json
import logging.AppLog
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Reads every remote-config entry from a [FirebaseRemoteConfig] and decodes it with the entry's
 * serializer. The map is keyed by entry id; an entry with no value, or one that can't be decoded,
 * gets its built-in config (run in [scope]).
 */
class StoreSource(
    private val json: Json,
    private val scope: () -> Scope = { GlobalContext.get().scopeRegistry.rootScope },
) {

    fun fetch(sources: List<AdSource>, config: FirebaseRemoteConfig): Map<String, Any> {
        val result = LinkedHashMap<String, Any>()
        for (source in sources) {
            val raw = config.getValue(source.id).asString()
            val decoded = if (raw.isBlank()) {
                null
            } else {
                runCatching { json.decodeFromString(source.valueSerializer(), raw) }
                    .onFailure { AppLog.error(it, "Remote config ${source.id} can't be decoded") }
                    .getOrNull()
            }
            val value = decoded ?: source.default(scope())
            if (value != null) {
                result[source.id] = value
            }
        }
        return result
    }
}
