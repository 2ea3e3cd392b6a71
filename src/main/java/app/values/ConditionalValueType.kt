package app.values

import app.codec.CodecElement
import app.codec.CodecNull
import app.codec.CodecObject
import app.json.typeMatches
import app.resolve.Value
import app.serial.TypeReference
import condition.ConditionalValueSerializer
import selectors.DiscriminatedSerializer
import selectors.TextMatcher

object ConditionalValueType {
    fun createConditionalValueDefinition(
        optionType: TypeReference
    ): TextMatcher<Value.ConditionalValue> {
        return DiscriminatedSerializer(
            ConditionalValueSerializer(optionType),
            matches = ::isConditionalValue
        )
    }

    private fun isConditionalValue(context: TextMatcher<Value.ConditionalValue>, i: CodecElement): Boolean {
        // && binds tighter than ||, so a null element matches as well as an object typed
        // ConditionalValue.
        return i is CodecNull || i is CodecObject && i.typeMatches("ConditionalValue")
    }
}
