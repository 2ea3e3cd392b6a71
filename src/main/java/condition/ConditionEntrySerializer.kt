/*
 * Reads and writes one condition/value pair as a JSON object with exactly one member, whose key is
 * the condition text and whose value goes through the supplied value serializer. Deserializing
 * passes the key through quote() so it can be decoded as an Expression from string form.
 * Serializing encodes the condition to a string and unquotes it back into a key. Only JSON
 * decoders and encoders are accepted, and any other format throws.
 */
package condition

import app.json.quote
import app.json.unquote
import app.outcome.Expression
import app.outcome.OptionalValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encodeToString
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

internal class ConditionEntrySerializer(
    private val valueSerializer: KSerializer<Any?>,
) : KSerializer<OptionalValue<Any?>> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(ConditionEntrySerializer::class.qualifiedName!!)

    override fun deserialize(decoder: Decoder) =
        when (decoder) {
            is JsonDecoder -> {
                // The whole element is read first so its shape can be checked before any part is
                // decoded.
                val `object` = decoder.decodeJsonElement()
                if (`object` is JsonObject) {
                    // For example {"x": 5} passes, while {} or an object with two keys is
                    // rejected.
                    if (`object`.size == 1) {
                        val entry = `object`.entries.first()
                        // The key is quoted before decodeFromString because the condition is read
                        // as a JSON string rather than as raw text; the member value is decoded
                        // separately with valueSerializer.
                        OptionalValue(
                            condition = decoder.json
                                .decodeFromString<Expression>(entry.key.quote()),
                            value = decoder.json.decodeFromJsonElement(valueSerializer, entry.value),
                        )
                    } else {
                        throw SerializationException("Only single child supported")
                    }
                } else {
                    throw SerializationException("Only json objects are supported")
                }
            }

            else -> throw SerializationException("This class can be loaded only by JSON")
        }

    override fun serialize(
        encoder: Encoder,
        value: OptionalValue<Any?>,
    ) = when (encoder) {
        is JsonEncoder -> {
            encoder.encodeJsonElement(
                buildJsonObject {
                    // The condition is encoded as a JSON string and then unquoted, so the same
                    // text serves as the object key that deserialize reads back.
                    put(
                        encoder.json
                            .encodeToString<Expression>(value.condition)
                            .unquote(),
                        encoder.json
                            .encodeToJsonElement(valueSerializer, value.value),
                    )
                },
            )
        }

        else -> throw SerializationException("This class can be loaded only by JSON")
    }
}
