/*
 * Reads the required isVertical boolean from an object body and passes it to createWithFlag.
 */
package app.modifier2

import app.modifier.Modifier
import app.modifier.createWithFlag
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

object ScrollDecoder : (Json, JsonElement) -> Modifier {
    override fun invoke(context: Json, element: JsonElement): Modifier {
        // A missing key throws instead of falling back to a default. jsonObject throws earlier if
        // the body is not an object.
        val child = element.jsonObject["isVertical"]
            ?: throw SerializationException("Missing `isVertical` data")
        val isVertical = context.decodeFromJsonElement<Boolean>(child)
        return createWithFlag(isVertical)
    }
}
