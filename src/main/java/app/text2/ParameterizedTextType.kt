/*
 * Serializes StringSource.Parameterized under the "ParameterizedText" tag as a one-key JSON
 * object. The key is the text value and the value is the encoded parameter list. For example,
 * value "greeting" with two params becomes {"greeting":[p1,p2]}. The condition routes any
 * JsonObject to the decoder, which rebuilds the same pair.
 */
package app.text2

import app.text.StringSource
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import selectors.DiscriminatedSerializer

val ParameterizedTextType: DiscriminatedSerializer = DiscriminatedSerializer(
    tag = "ParameterizedText",

    encoder = { json: Json, parameterized: StringSource.Parameterized ->
        buildJsonObject {
            @Suppress("UNCHECKED_CAST")
            val params = parameterized.params as List<StringSource>
            put(parameterized.value, json.encodeToJsonElement<List<StringSource>>(params))
        }
    },

    decoders = listOf({ json: Json, element: JsonElement ->
        val obj: JsonObject = element.jsonObject
        // An object with zero keys or several keys cannot be mapped to one text, so it is
        // rejected.
        if (obj.size != 1) {
            throw SerializationException("Only single child supported")
        }
        obj.entries.first()
        // The single entry maps the text key to its parameter list
        val (key, value) = obj.entries.first()
        // Each parameter is decoded recursively as a StringSource using the same Json
        // configuration.
        val params = json.decodeFromJsonElement<List<StringSource>>(value)

        StringSource.Parameterized(key, params)
    }),

    condition = { _, element -> element is JsonObject },
)
