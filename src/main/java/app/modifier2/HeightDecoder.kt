/*
 * Decodes the whole element as a DpBase and sets it as the height of a SizeModifier. Width stays
 * at the constructor default, and WidthDecoder mirrors this for width.
 */
package app.modifier2

import app.modifier.SizeModifier
import app.ui.units.DpBase
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

object HeightDecoder : (Json, JsonElement) -> SizeModifier {
    override fun invoke(context: Json, element: JsonElement): SizeModifier {
        return SizeModifier(
            height = context.decodeFromJsonElement<DpBase>(element)
        )
    }
}
