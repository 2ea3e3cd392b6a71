/*
 * Serializes conditional brushes by handing their OptionSource.Conditional<Brush> body to the
 * serializer that the Json's serializers module supplies. Encoding writes the bare body. Decoding
 * first tries an object with a "value" key, then falls back to the whole element. The matcher
 * decides which JSON elements this serializer takes: any array, or an object whose type matches
 * "ConditionalValue".
 */
package app.color

import app.dynamic.graphics.Brush
import app.json.typeMatches
import app.resolve.OptionSource
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import selectors.DiscriminatedSerializer
import selectors.TextMatcher

object ConditionalColorSpec {
    private val descriptor =
        buildClassSerialDescriptor("ConditionalColor")

    val conditionalColorType =
        DiscriminatedSerializer(
            tag = "ConditionalColor",
            descriptor = descriptor,
            encoder = ConditionalValueEncoder::encode,
            decoders = listOf(
                ConditionalValueDecoder::decodeValue,
                ConditionalDefaultDecoder::decodeDefault
            ),
            condition = ConditionalValueMatcher::matches
        )

    object ConditionalValueEncoder {
        /** Encodes the conditional options of a conditional colour. */
        fun encode(context: Json, value: Any?): JsonElement {
            // The unchecked cast throws ClassCastException for anything other than
            // Brush.Conditional; ColorTypeSelector sends only conditional brushes to this
            // serializer.
            val option = (value as Brush.Conditional).value
            val registry = context.serializersModule
            // Looking up the serializer through the module throws SerializationException if no
            // serializer for this type can be found.
            val targetType = registry.serializer<OptionSource.Conditional<Brush>>()
            // The output is the bare options body, not wrapped in a "value" object, so reading it
            // back goes through decodeDefault.
            return context.encodeToJsonElement(targetType, option)
        }

    }


    object ConditionalValueDecoder {
        /** Wrapped `{ "value": ... }` documents decode back into conditional colours. */
        fun decodeValue(context: Json, element: JsonElement): Brush.Conditional? {
            // Returns null for non-objects and for objects with no "value" key. An explicit
            // "value": null is a JsonNull element, not Kotlin null, so it still goes on to
            // decoding.
            val conditionalValue = (element as? JsonObject)?.get("value") ?: return null
            val registry = context.serializersModule
            val targetType = registry.serializer<OptionSource.Conditional<Brush>>()
            val option = context.decodeFromJsonElement(targetType, conditionalValue)
            return Brush.Conditional(option)
        }
    }
    object ConditionalDefaultDecoder {
        /** Any remaining payloads are treated as the default conditional body. */
        fun decodeDefault(context: Json, element: JsonElement): Brush.Conditional {
            val registry = context.serializersModule
            val targetType = registry.serializer<OptionSource.Conditional<Brush>>()
            // Unlike decodeValue, this never returns null; if the element does not fit the
            // conditional body, decoding throws.
            val option = context.decodeFromJsonElement(targetType, element)
            return Brush.Conditional(option)
        }
    }

    /**
     * Any JsonArray matches, even an empty one. Objects match only through typeMatches, and
     * primitives such as "#FF0000" never match.
     */
    object ConditionalValueMatcher{
        /** Matches `pv.b_2` elements and objects typed as `ConditionalValue`. */
        fun matches(textMatcher: TextMatcher, element: JsonElement): Boolean =
            element is kotlinx.serialization.json.JsonArray ||
                    element is JsonObject && element.typeMatches("ConditionalValue")
    }
}
