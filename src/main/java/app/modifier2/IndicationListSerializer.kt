/*
 * Maps a FlatCombinedModifier to and from a JSON array in which each item is a Modifier, keeping
 * the item order. Both directions throw unless the format is JSON. The items are read and written
 * with the same Json instance, so they follow that instance's configuration. matches lets a caller
 * check that an element is an array before decoding it.
 */
package app.modifier2

import app.modifier.FlatCombinedModifier
import app.modifier.Modifier
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonArray
import selectors.TypedStringSerializer

object IndicationListSerializer : TypedStringSerializer<FlatCombinedModifier> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(FlatCombinedModifier::class.qualifiedName!!)

    override fun deserialize(decoder: Decoder): FlatCombinedModifier {
        if (decoder !is JsonDecoder) throw SerializationException("This class can be loaded only by JSON")
        // jsonArray throws when the element is not an array. An empty array gives a
        // FlatCombinedModifier with no modifiers.
        return decoder.decodeJsonElement().jsonArray.map {
            decoder.json.decodeFromJsonElement<Modifier>(it)
        }.let {
            FlatCombinedModifier(it)
        }
    }

    override fun serialize(encoder: Encoder, value: FlatCombinedModifier) {
        if (encoder !is JsonEncoder) throw SerializationException("This class can be loaded only by JSON")
        buildJsonArray {
            value.modifiers.forEach {
                // The Modifier type argument sends each item through the Modifier serializer
                // rather than its concrete class's serializer, which is what deserialize expects.
                add(encoder.json.encodeToJsonElement<Modifier>(it))
            }
        }.let {
            encoder.encodeJsonElement(it)
        }
    }

    // Only JSON arrays are handled by this serializer.
    override fun matches(element: JsonElement): Boolean = element is JsonArray
}
