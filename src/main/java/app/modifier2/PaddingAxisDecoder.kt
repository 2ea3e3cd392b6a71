/*
 * Builds a PaddingModifier from an object's horizontal and vertical keys.
 */
package app.modifier2

import app.modifier.DefaultSpecHolder
import app.modifier.PaddingModifier
import app.ui.units.DpBase
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

object PaddingAxisDecoder : (Json, JsonElement) -> PaddingModifier? {
    override fun invoke(context: Json, element: JsonElement): PaddingModifier? {
        val hElement = element.jsonObject["horizontal"]
        val vElement = element.jsonObject["vertical"]
        // Returns null only when both keys are absent. A side that is missing or null takes
        // DefaultSpecHolder.defaultSpec, so {"horizontal": h} gives PaddingModifier(h,
        // defaultSpec).
        if (hElement == null && vElement == null) return null
        val hBase = hElement?.let {
            context.decodeFromJsonElement<DpBase?>(it)
        } ?: DefaultSpecHolder.defaultSpec
        val vBase = vElement?.let {
            context.decodeFromJsonElement<DpBase?>(it)
        } ?: DefaultSpecHolder.defaultSpec
        return PaddingModifier(hBase, vBase)
    }
}
