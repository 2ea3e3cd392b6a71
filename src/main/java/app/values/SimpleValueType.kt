/*
 * Builds the SimpleValue branch, which stores an option as its plain value. Encoding writes
 * OptionSource.Simple's value with the given option serializer, and decoding wraps whatever that
 * serializer reads back in OptionSource.Simple. Each call creates a fresh serializer, and since
 * the condition accepts every element, the shape is left to the option serializer.
 */
package app.values

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.resolve.OptionSource
import kotlinx.serialization.KSerializer
import selectors.DiscriminatedSerializer
import selectors.TextMatcher

object SimpleValueType {
    fun createSimpleValueDefinition(optionType: KSerializer<Any?>): TextMatcher {
        return DiscriminatedSerializer(
            tag = "SimpleValue",
            encoder = { encoder: Json, simpleValue: OptionSource.Simple<*> ->
                encoder.encodeToJsonElement(optionType, simpleValue.value)
            },
            decoders = listOf(
                { decoder: Json, codecElement: JsonElement -> OptionSource.Simple(decoder.decodeFromJsonElement(optionType, codecElement)) }
            ),
            // Any element that is not a conditional value is one plain option (what the encoder writes).
            condition = { _, _ -> true }
        )
    }
}
