/*
 * Reads a primitive body as the padding for a PaddingModifier and returns null for objects and
 * arrays.
 */
package app.modifier2

import app.modifier.PaddingModifier
import app.ui.units.DpBase
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object PaddingStringDecoder : (Json, JsonElement) -> PaddingModifier? {
    override fun invoke(context: Json, element: JsonElement): PaddingModifier? {
        val content = (element as? JsonPrimitive)?.content ?: return null
        // The primitive's content is parsed again as JSON text, so that text must itself be valid
        // DpBase JSON.
        val dpBase = context.decodeFromString<DpBase>(content)
        return PaddingModifier(dpBase)
    }
}
