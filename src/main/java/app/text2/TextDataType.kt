/*
 * Top-level StringSource serializer. Its selector list holds, in this order, the conditional
 * serializer, both HTML serializers, the parameterized type, and then the literal one, which ends
 * with an empty-prefix lookup. Encoding picks one serializer per sealed subtype in
 * selectSerializer.
 */
package app.text2

import app.text.StringSource
import selectors.DiscriminatedSerializer

object TextDataType {
    private val textData = DiscriminatedSerializer(
        tag = "TextData",
        selectors = buildList {
            add(ConditionalTextDataType.getTextData())
            addAll(HtmlTextDataType.getHtmlDataTypes())
            add(ParameterizedTextType)
            add(ArgTextDataType.getTextData())
        },
        selectSerializer = { it: StringSource ->
            when (it) {
                is StringSource.Conditional -> ConditionalTextDataType.getTextData()
                is StringSource.Html -> HtmlTextDataType.getTextData()
                is StringSource.Parameterized -> ParameterizedTextType
                is StringSource.Literal -> ArgTextDataType.getTextData()
            }
        }
    )
    fun getTextData() = textData

}
