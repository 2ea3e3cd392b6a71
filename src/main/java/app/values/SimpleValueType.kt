package app.values

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.resolve.Value
import kotlinx.serialization.KSerializer
import selectors.DiscriminatedSerializer
import selectors.TextMatcher

object SimpleValueType {
    fun createSimpleValueDefinition(optionType: KSerializer<Any?>): TextMatcher<Value.SimpleValue> {
        // Encodes only the option with no wrapper, and decodes the whole element as one option.
        return DiscriminatedSerializer(
            name = "SimpleValue",
            onEncode = { encoder: Json, simpleValue: Value.SimpleValue ->
                encoder.encodeToJsonElement(optionType, simpleValue.option)
            },
            deserializers = listOf(
                { decoder: Json, codecElement: JsonElement -> Value.SimpleValue(decoder.decodeFromJsonElement(optionType, codecElement)) }
            )
        )
    }
}
