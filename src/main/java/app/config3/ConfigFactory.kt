/*
 * Builds a Json instance that parses loosely, skips unknown keys and falls back to defaults for
 * unusable values.
 */
package app.config3

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

object ConfigFactory {

    fun createConfig(codecContexts: List<SerializersModule>): Json {
        return Json {
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
            // Merges every given module in list order; an empty list yields an empty module.
            serializersModule = SerializersModule {
                for (codecContext in codecContexts) {
                    include(codecContext)
                }
            }
        }
    }
}
