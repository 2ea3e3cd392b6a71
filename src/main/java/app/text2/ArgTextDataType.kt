package app.text2

import app.text.StringSource
import selectors.DiscriminatedSerializer
import selectors.SerializerFactory

object ArgTextDataType {
    private val textData : DiscriminatedSerializer = SerializerFactory.createDiscriminated(
        "TextData",
        { it, _ ->
            when(it) {
                is StringSource.Argument ->  "@arg/${it.value}"
                is StringSource.Resource -> "@string/${it.value}"
                is StringSource.Value -> it.value
            }
        },
        selectors =  listOf(
            SerializerFactory.createPrefixTextMatcher(
                prefix = "@arg/",
                transform = StringSource::Argument
            ),
            SerializerFactory.createPrefixTextMatcher(
                prefix = "@string/",
                transform = StringSource::Resource
            ),
            SerializerFactory.createPrefixTextMatcher(
                prefix = "@",
                transform = StringSource::Resource
            ),
            SerializerFactory.createPrefixTextMatcher(
                prefix = "",
                unbounded = true,
                transform = StringSource::Value
            )
        )
    )




    fun getTextData(): DiscriminatedSerializer {
        return textData
    }

}
