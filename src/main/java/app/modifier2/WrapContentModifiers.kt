/*
 * Registers the WrapContent modifier and three named presets. The modifier is written as just its
 * Direction and read back from that bare value or from an object that holds it under the direction
 * key.
 */
package app.modifier2

import app.modifier.Direction
import app.modifier.WrapContentModifier
import app.modifier.WrapContentPresets
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import selectors.ConstantValueSerializer
import selectors.createSingleChildSelector

val wrapContentSpec = createSingleChildSelector(
    subtypeName = "WrapContent",
    encoder = { context: Json, modifier: WrapContentModifier ->
        context.encodeToJsonElement<Direction>(modifier.direction)
    },
    decoders = listOf(
        { context: Json, element: JsonElement ->
            if (element is JsonObject) {
                // Non-objects and objects without direction give null. The second decoder reads
                // the element itself as a Direction, which matches what the encoder writes.
                val child = element["direction"]
                if (child != null) {
                    val direction = context.decodeFromJsonElement<Direction>(child)
                    WrapContentModifier(direction)
                } else null
            } else null
        },
        { context: Json, child: JsonElement ->
            val direction = context.decodeFromJsonElement<Direction>(child)
            WrapContentModifier(direction)
        }
    )
)

/**
 * The preset names map height to WrapContentPresets.vertical, width to horizontal, and size to
 * both.
 */
val wrapContentSpecs = arrayOf(
    wrapContentSpec,
    ConstantValueSerializer.constant("wrapContentHeight", WrapContentPresets.vertical),
    ConstantValueSerializer.constant("wrapContentWidth", WrapContentPresets.horizontal),
    ConstantValueSerializer.constant("wrapContentSize", WrapContentPresets.both)
)
