/*
 * Reads a conditional option list from any of three JSON shapes and always writes back the most
 * explicit one. An object tagged "type": "ConditionalValue" supplies its entries from its
 * "options" array. A bare array is read as the entries themselves, and any other element becomes a
 * single entry whose condition is IdentityMarker.INSTANCE. Each entry is a one-key object handled
 * by ConditionEntrySerializer, which wraps the same entrySerializer used for the plain fallback.
 */
package condition

import app.outcome.IdentityMarker
import app.outcome.OptionalValue
import app.resolve.OptionSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

internal class ConditionalValueSerializer(
    private val entrySerializer: KSerializer<Any?>,
) : KSerializer<OptionSource.Conditional<Any?>> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(ConditionalValueSerializer::class.qualifiedName!!)

    override fun deserialize(decoder: Decoder): OptionSource.Conditional<Any?> =
        when (decoder) {
            is JsonDecoder -> {
                val element = decoder.decodeJsonElement()
                // The tag check runs before the array check. An object without that tag, such as
                // {"a": 1}, is not read as an entry but handed whole to entrySerializer in the
                // fallback branch.
                when {
                    isConditionalValue(element) -> {
                        val serializer = ConditionEntrySerializer(entrySerializer)
                        // A tagged object whose options field is absent or not an array throws
                        // rather than falling back.
                        OptionSource.Conditional(
                            options = (
                                element
                                    .jsonObject
                                    .get("options") as? JsonArray
                                    ?: throw SerializationException("Options are missing or invalid")
                                )
                                .map {
                                    decoder.json.decodeFromJsonElement(serializer, it)
                                },
                        )
                    }
                    isArray(element) -> {
                        val serializer = ConditionEntrySerializer(entrySerializer)
                        OptionSource.Conditional(
                            options = element.jsonArray
                                .map {
                                    decoder.json.decodeFromJsonElement(serializer, it)
                                },
                        )
                    }
                    else -> {
                        // A plain value carries no condition, so it is paired with
                        // IdentityMarker.INSTANCE, the same value the true keyword parses to.
                        OptionSource.Conditional(
                            listOf(
                                OptionalValue(IdentityMarker.INSTANCE, decoder.json.decodeFromJsonElement(entrySerializer, element)),
                            ),
                        )
                    }
                }
            }
            else -> throw SerializationException("This class can be loaded only by JSON")
        }

    private fun isArray(element: JsonElement) =
        element is JsonArray

    private fun isConditionalValue(element: JsonElement) =
        when (element) {
            is JsonObject -> element["type"].let {
                // The tag must be a JSON string equal to ConditionalValue; a missing type, JSON
                // null or non-string primitive does not count.
                it is JsonPrimitive && it.isString && it.content == "ConditionalValue"
            }
            else -> false
        }

    override fun serialize(
        encoder: Encoder,
        value: OptionSource.Conditional<Any?>,
    ) = when (encoder) {
        is JsonEncoder -> {
            encoder.encodeJsonElement(
                buildJsonObject {
                    // Output always takes the tagged object form, even for a single unconditional
                    // entry, so a value read from a bare array or a plain element is written back
                    // in a different shape.
                    put("type", JsonPrimitive("ConditionalValue"))

                    val serializer = ConditionEntrySerializer(entrySerializer)
                    put(
                        "options",
                        value.options
                            .map {
                                encoder.json.encodeToJsonElement(serializer, it as OptionalValue<Any?>)
                            }
                            .let { JsonArray(it) },
                    )
                },
            )
        }

        else -> throw SerializationException("This class can be loaded only by JSON")
    }
}
