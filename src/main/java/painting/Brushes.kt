/*
 * Builds the JSON serializer for brush painters from one selector, which writes a
 * SolidColorPainter as its brush and reads back either an object with a color key or a bare brush
 * value.
 */
package painting

import app.dynamic.graphics.Brush
import app.painter.PainterConstants
import app.painter.SolidColorPainter
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import selectors.DiscriminatedSerializer
import selectors.createSingleChildSelector

val solidColor = createSingleChildSelector(
    "SolidColor",
    { codec, value ->
        val painter = value as SolidColorPainter
        // The cast throws ClassCastException for any value other than SolidColorPainter, and the
        // output is the bare brush with no wrapping object.
        codec.encodeToJsonElement(
            codec.serializersModule.serializer<Brush>(),
            painter.brush
        )
    },
    setOf(
        // Object form: {"color": ...}
        { codec, element ->
            (element as? JsonObject)?.get("color")?.let {
                SolidColorPainter(
                    codec.decodeFromJsonElement(codec.serializersModule.serializer<Brush>(), it)
                )
            }
        },
        // Bare color value
        { codec, element ->
            SolidColorPainter(
                codec.decodeFromJsonElement(codec.serializersModule.serializer<Brush>(), element)
            )
        }
    )
)

/**
 * This when has no else branch, so every subtype that PainterConstants admits needs its own branch
 * and selector here.
 */
val brush = DiscriminatedSerializer(
    tag = "Brush",
    selectors = setOf(solidColor),
    // Picks the serializer matching the concrete subtype
    selectSerializer = { value: PainterConstants ->
        when (value) {
            is SolidColorPainter -> solidColor
        }
    }
)
