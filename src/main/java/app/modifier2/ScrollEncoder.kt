/*
 * Writes the modifier through the context's serialization for the Modifier type, with no shaping
 * specific to Scroll.
 */
package app.modifier2

import app.modifier.Modifier
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

object ScrollEncoder : (Json, Modifier) -> JsonElement {
    override fun invoke(context: Json, modifier: Modifier): JsonElement {
        return context.encodeToJsonElement(modifier)
    }
}
