package app.values

import app.codec.CodecContext
import app.codec.CodecElement
import app.resolve.Value
import app.serial.TypeReference
import selectors.DiscriminatedSerializer
import selectors.TextMatcher

object SimpleValueType {
    fun createSimpleValueDefinition(optionType: TypeReference): TextMatcher<Value.SimpleValue> {
        // Encodes only the option with no wrapper, and decodes the whole element as one option.
        return DiscriminatedSerializer(
            name = "SimpleValue",
            onEncode = { encoder: CodecContext, simpleValue: Value.SimpleValue ->
                encoder.encode(optionType, simpleValue.option)
            },
            deserializers = listOf(
                { decoder: CodecContext, codecElement: CodecElement -> Value.SimpleValue(decoder.decode(optionType, codecElement)) }
            )
        )
    }
}
