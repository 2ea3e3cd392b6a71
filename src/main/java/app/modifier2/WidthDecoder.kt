/*
 * Decodes the whole element as a DpBase and sets only the width of a SizeModifier, leaving height
 * at the constructor default.
 */
package app.modifier2

import app.modifier.SizeModifier
import app.ui.units.DpBase
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

object WidthDecoder : (Json, JsonElement) -> SizeModifier {
    override fun invoke(context: Json, element: JsonElement): SizeModifier {
        return SizeModifier(
            width = context.decodeFromJsonElement<DpBase>(element)
        )
    }
}
