/*
 * Serializes StringSource.Conditional as the JSON of its OptionSource.Conditional options. The
 * condition accepts any JSON array, or an object whose type matches "ConditionalValue". Accepted
 * elements go to the first decoder, which reads an object's "value" child, and then to the second,
 * which decodes the whole element.
 */
package app.text2

import app.json.typeMatches
import app.resolve.OptionSource
import app.text.StringSource
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import selectors.DiscriminatedSerializer

object ConditionalTextDataType {
    /**
     * The descriptor is built under the tag name and declares no elements.
     */
    private val descriptor = buildClassSerialDescriptor("ConditionalTextData")
    /**
     * The encoder writes only the inner options, with no "value" wrapper around them.
     */
    private val textData = DiscriminatedSerializer(
        tag = "ConditionalTextData",
        descriptor = descriptor,
        encoder = { json, item: StringSource.Conditional ->
            json.encodeToJsonElement<OptionSource.Conditional<StringSource>>(item.value)
        },
        decoders = listOf(
            { json, value ->
                // Wrapped form: the options sit under the "value" key
                val child = (value as? JsonObject)?.get("value")
                // The result is null when the element is an array or an object without a "value"
                // key.
                when {
                    child != null -> {
                        val options = json.decodeFromJsonElement<OptionSource.Conditional<StringSource>>(child)
                        StringSource.Conditional(options)
                    }
                    else -> null
                }

            },
            { json, value ->
                val options = json.decodeFromJsonElement<OptionSource.Conditional<StringSource>>(value)
                // Unwrapped form: the array or object itself is decoded as the options, for
                // example a bare JSON array that the condition accepted.
                StringSource.Conditional(options)
            }
        ),
        condition = { _, value ->
            value is JsonArray || (value is JsonObject && value.typeMatches("ConditionalValue"))
        }
    )

    fun getTextData(): DiscriminatedSerializer {
        return textData
    }

}
