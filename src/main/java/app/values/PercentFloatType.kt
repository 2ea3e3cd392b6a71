/*
 * Defines one shared serializer for Bias values tagged PercentFloat. Encoding writes the bias's
 * float as a bare JSON number. Decoding lists two readers in order: the first expects an object
 * carrying the float under "value", the second a bare number. The match condition accepts every
 * element.
 */
package app.values

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.builtins.serializer
import app.resolve.Bias
import selectors.DiscriminatedSerializer
import selectors.TextMatcher

object PercentFloatType {
    // Built once and shared by every caller.
    private val percentFloatDefinition = DiscriminatedSerializer(
        tag = "PercentFloat",
        descriptor = buildClassSerialDescriptor("PercentFloat"),
        encoder = { encoder: Json, percentFloat: Bias ->
            val floatValue = percentFloat.asFloat()
            encoder.serializersModule
            encoder.encodeToJsonElement(Float.serializer(), floatValue)
        },
        decoders = listOf(
            { decoder: Json, codecElement: JsonElement ->
                val floatContext = (codecElement as? JsonObject)?.get("value")
                // Yields null when the element is not an object or has no value key.
                floatContext?.let {
                    decoder.serializersModule
                    Bias(decoder.decodeFromJsonElement(Float.serializer(), floatContext))
                }
            },
            { decoder: Json, codecElement: JsonElement ->
                decoder.serializersModule
                // Decodes the element itself as a float, so 0.25 becomes Bias(0.25); a non-number
                // element makes decodeFromJsonElement throw.
                Bias(decoder.decodeFromJsonElement(Float.serializer(), codecElement))
            }
        ),
        condition = { _: TextMatcher, _: JsonElement -> true }
    )

    fun getPercentFloatDefinition(): DiscriminatedSerializer {
        return percentFloatDefinition
    }
}
