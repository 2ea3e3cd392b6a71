/*
 * Provides two serializers for StringSource.Html. The JSON one encodes the inner StringSource and
 * decodes either an object with a "value" key or the bare element. The text one is keyed on
 * "@html/" and rebuilds the inner StringSource from the text after that key. getTextData returns
 * only the JSON serializer, and getHtmlDataTypes returns both in that order.
 */
package app.text2

import app.json.quote
import app.text.StringSource
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import selectors.DiscriminatedSerializer
import selectors.SerializerFactory
import selectors.createSingleChildSelector
import selectors.textSerializer
import selectors.valuedKeyed

object HtmlTextDataType {
    private val textData = createSingleChildSelector<StringSource.Html>(
        subtypeName = "HtmlText",
        encoder = { json, value ->
            json.encodeToJsonElement<StringSource>(value.value)
        },
        decoders = listOf(
            { json, value ->
                // Wrapped form: the content sits under the "value" key
                val child = (value as? JsonObject)?.get("value")
                when {
                    // If this branch returns null, the second decoder reads the whole element as
                    // the inner StringSource.
                    child != null -> StringSource.Html( json.decodeFromJsonElement<StringSource>(child) )
                    else -> null
                }
            },
            { json, value ->
            StringSource.Html( json.decodeFromJsonElement<StringSource>(value) )
        })
    )

    /**
     * The text decoder runs the string through quote() and decodes the result as a StringSource
     * from that JSON text.
     */
    private val htmlDataTypes = arrayOf(
        textData,
        textSerializer<StringSource.Html>(
            tag = "HtmlText",
            encoder = { _, _ ->
                ""
            },
            decoder = { json, html ->
                StringSource.Html(json.decodeFromString<StringSource>(html.quote()))
            },
            matcher = valuedKeyed("@html/", "")
        )
    )

    fun getTextData(): DiscriminatedSerializer {
        return textData
    }

    /**
     * TextDataType adds both entries as selectors but encodes Html through getTextData, so Html is
     * always written in the JSON form.
     */
    fun getHtmlDataTypes(): Array<DiscriminatedSerializer> {
        return htmlDataTypes
    }

}
