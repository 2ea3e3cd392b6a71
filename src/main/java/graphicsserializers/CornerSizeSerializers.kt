package graphicsserializers

import app.shape.AbsoluteCornerSize
import app.shape.CornerSize
import app.shape.PercentCornerSize
import app.ui.units.DpBase
import app.ui.units.toPercent
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import parsing.ParseException
import selectors.DiscriminatedSerializer
import selectors.suffixMatcher

/**
 * "50%" is a percent of the side length; the sign is kept out of the number.
 */
private val percentCornerSize = suffixMatcher("%") {
    val percent = it.toFloatOrNull() ?: throw ParseException("Illegal corner size \"$it%\"")
    PercentCornerSize(toPercent(percent))
}

/**
 * A corner size is a string: a percent ("50%") or a length in any dimension unit ("8dp"), the
 * latter read and written with the DpBase serializer of the module.
 */
val cornerSizeSerializer: DiscriminatedSerializer = DiscriminatedSerializer<CornerSize>(
    tag = "CornerSize",
    encoder = { json, size ->
        when (size) {
            is AbsoluteCornerSize -> json.encodeToJsonElement(json.serializersModule.serializer<DpBase>(), size.dp)
            is PercentCornerSize -> JsonPrimitive("${size.percent.value}%")
        }
    },
    decoders = listOf(
        { _, element -> if (percentCornerSize.matches(element)) percentCornerSize.decode(element) as CornerSize else null },
        { json, element ->
            AbsoluteCornerSize(json.decodeFromJsonElement(json.serializersModule.serializer<DpBase>(), element))
        },
    ),
    condition = { _, element -> element is JsonPrimitive && element.isString },
)
