/*
 * Defines the SvgPainter selector, which writes only the SVG text as a JSON string and reads it
 * back from either a bare string or an object's content key.
 */
package painting

import app.painter.SvgPainter
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import selectors.createSingleChildSelector

val svgPainter = createSingleChildSelector(
    subtypeName = "SvgPainter",
    encoder = { codec, value ->
        codec.encodeToJsonElement(
            codec.serializersModule.serializer<String>(),
            (value as SvgPainter).text
        )
    },
    decoders = setOf(
        // Object form: {"content": "..."}
        { codec, element ->
            (element as? JsonObject)?.get("content")?.let {
                // The encoder's output is a bare JSON string, not a JsonObject, so this decoder
                // yields null for it and the bare-string decoder reads it back.
                SvgPainter(
                    codec.decodeFromJsonElement(codec.serializersModule.serializer<String>(), it)
                )
            }
        },
        // Bare string value
        { codec, element ->
            SvgPainter(
                codec.decodeFromJsonElement(codec.serializersModule.serializer<String>(), element)
            )
        }
    )
)
