package app.text2

import app.json.quote
import app.text.StringSource
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import selectors.DiscriminatedSerializer
import selectors.SerializerFactory
import selectors.ValueFactories
import selectors.createSingleChildSelector

object HtmlTextDataType {
    /**
     * Both selectors decode the inner content as a StringSource and wrap it in Html2. Encoding
     * writes only the inner content, so the wrapped form is never produced.
     */
    private val textData = createSingleChildSelector<StringSource,StringSource.Html2>(
        serialDescriptor = "HtmlText",
        serializer = { json, value ->
            json.encodeToJsonElement<StringSource>(value.value)
        },
        selectors = listOf(
            { json, value ->
                // Wrapped form: the content sits under the "value" key
                val child = (value as? JsonObject)?.get("value")
                // A non-object element, or one with no "value" key, gives null so the bare form
                // can be tried.
                when {
                    child != null -> StringSource.Html2( json.decodeFromJsonElement<StringSource>(child) )
                    else -> null
                }
            },
            { json, value ->
            StringSource.Html2( json.decodeFromJsonElement<StringSource>(value) )
        })
    )

    private val htmlDataTypes = arrayOf(
        textData,
        SerializerFactory.createWithTransform<StringSource,StringSource.Html2, String>(
            serialDescriptor = "HtmlText",
            serializer = { _, _ ->
                ""
            },
            deserializer = { json, html ->
                StringSource.Html2(json.decodeFromString<StringSource>(html.quote()))
            },
            selector = ValueFactories.PrefixedValue("@html/")
        )
    )

    fun getTextData(): DiscriminatedSerializer {
        return textData
    }

    fun getHtmlDataTypes(): Array<DiscriminatedSerializer> {
        return htmlDataTypes
    }

}
