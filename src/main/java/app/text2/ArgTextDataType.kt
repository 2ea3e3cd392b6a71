/*
 * Converts literal StringSource values to and from plain strings. Encoding prefixes the value by
 * subtype. Decoding goes through prefix lookups ordered from most to least specific.
 */
package app.text2

import app.text.StringSource
import selectors.DiscriminatedSerializer
import selectors.SerializerFactory

object ArgTextDataType {
    private val textData : DiscriminatedSerializer = SerializerFactory.createDiscriminated(
        "TextData",
        { it: StringSource.Literal, _ ->
            when(it) {
                is StringSource.Argument ->  "@arg/${it.value}"
                is StringSource.Resource -> "@string/${it.value}"
                is StringSource.Value -> it.value
            }
        },
        lookups =  listOf(
            SerializerFactory.prefixMatcher(
                prefix = "@arg/",
                transform = StringSource::Argument
            ),
            SerializerFactory.prefixMatcher(
                prefix = "@string/",
                transform = StringSource::Resource
            ),
            SerializerFactory.prefixMatcher(
                prefix = "@",
                transform = StringSource::Resource
            ),
            SerializerFactory.prefixMatcher(
                prefix = "",
                keepPrefix = true,
                transform = StringSource::Value
            )
        )
    )




    fun getTextData(): DiscriminatedSerializer {
        return textData
    }

}
