/*
 * Converts Locale2 to and from text written as Country(...), using a ValueTokenizer that supplies
 * the prefix and suffix. Encoding goes through the JSON String serializer and then unquote.
 * Decoding wraps the raw text as is.
 */
package app.country

import app.json.unquote
import app.condition2.Locale2
import condition.ValueTokenizer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object CountrySerializer {

    val serializer = ValueTokenizer("Country(", ")", { context, value -> encode(context, value as Locale2) }, { context, value -> decode(context, value) })

    /**
     * encodeToString turns the value into a quoted, escaped JSON string literal. unquote is then
     * applied to that literal.
     */
    private fun encode(context: Json, value: Locale2): String {
        val serializer = context.serializersModule.serializer<String>()
        return value.value.let { context.encodeToString(serializer, it) }.unquote()
    }

    /**
     * No JSON decoding happens here. The raw text becomes the Locale2 value unchanged.
     */
    private fun decode(context: Json, value: String): Locale2 {
        return Locale2(value)
    }
}
