/*
 * Ignores both the context and the element and returns createFixed(), the same value the
 * HorizontalScroll constant registers.
 */
package app.modifier2

import app.modifier.Modifier
import app.modifier.createFixed
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

object HorizontalScrollDecoder : (Json, JsonElement) -> Modifier {
    override fun invoke(context: Json, element: JsonElement): Modifier {
        return createFixed()
    }
}
