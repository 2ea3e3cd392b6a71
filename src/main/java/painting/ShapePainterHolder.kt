package painting

import app.dynamic.graphics.Brush
import app.painter.ShapePainter
import app.shape.Shape
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer
import selectors.createTypedSelector

/**
 * Builds the ShapePainter selector: it encodes with the generated serializer and decodes from an
 * object that holds both a color and a shape.
 */
val shapePainter = createTypedSelector(
    tag = "ShapePainter",
    serializer = ShapePainter.serializer(),
    decoders = setOf(
        decoder@{ codec, element ->
            val color = element.jsonObject["color"] ?: return@decoder null
            // If color or shape is missing, as in an object with only a color key, the decoder
            // yields null; a non-object element makes jsonObject throw IllegalArgumentException.
            val shape = element.jsonObject["shape"] ?: return@decoder null
            ShapePainter(
                codec.decodeFromJsonElement(
                    codec.serializersModule.serializer<Brush>(),
                    color
                ),
                shape = codec.decodeFromJsonElement(
                    codec.serializersModule.serializer<Shape>(),
                    shape
                )
            )
        }
    )
)
