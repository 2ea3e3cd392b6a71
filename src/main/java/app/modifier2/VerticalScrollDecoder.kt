/*
 * Ignores its inputs and returns createFlexible(), the same value as the VerticalScroll constant
 * in ScrollModifiers.
 */
package app.modifier2

import app.modifier.Modifier
import app.modifier.createFlexible
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

object VerticalScrollDecoder : (Json, JsonElement) -> Modifier {
    override fun invoke(context: Json, element: JsonElement): Modifier {
        return createFlexible()
    }
}
