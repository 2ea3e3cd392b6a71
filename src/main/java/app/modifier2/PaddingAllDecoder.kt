/*
 * Reads an object's all key as one DpBase for a PaddingModifier and returns null when the key is
 * absent. jsonObject throws if the element is not an object.
 */
package app.modifier2

import app.modifier.PaddingModifier
import app.ui.units.DpBase
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

object PaddingAllDecoder : (Json, JsonElement) -> PaddingModifier? {
    override fun invoke(context: Json, element: JsonElement): PaddingModifier? {
        val child = element.jsonObject["all"]
        return child?.let {
            context.decodeFromJsonElement<DpBase>(it)
        }?.let {
            PaddingModifier(it)
        }
    }
}
