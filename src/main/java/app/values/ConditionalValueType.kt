/*
 * Builds the serializer branch for conditional option values, wrapping a
 * ConditionalValueSerializer over the given option serializer and claiming only JSON null or
 * objects that typeMatches reports as ConditionalValue.
 */
package app.values

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import app.json.typeMatches
import app.resolve.OptionSource
import kotlinx.serialization.KSerializer
import condition.ConditionalValueSerializer
import selectors.DiscriminatedSerializer
import selectors.TextMatcher

object ConditionalValueType {
    fun createConditionalValueDefinition(
        optionType: KSerializer<Any?>
    ): TextMatcher {
        return DiscriminatedSerializer(
            ConditionalValueSerializer(optionType),
            matches = ::isConditionalValue
        )
    }

    private fun isConditionalValue(context: TextMatcher, i: JsonElement): Boolean {
        // The && binds tighter than ||, so a null element matches with no type check.
        return i is JsonNull || i is JsonObject && i.typeMatches("ConditionalValue")
    }
}
