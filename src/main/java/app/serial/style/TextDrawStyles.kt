/*
 * Serializes the TextDrawStyle types: a ColorStyle is written as its Brush color, Unspecified as a
 * constant under its key, and TextDrawStyleSelector picks which of the two serializers handles a
 * value. A ColorStyle can be read either from an object holding the brush under value or from a
 * bare brush encoding, with the object form tried as the first decoder. Encoding writes only the
 * brush, which is the shape the second decoder reads.
 */
package app.serial.style

import app.dynamic.graphics.Brush
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import selectors.DiscriminatedSerializer
import selectors.ConstantValueSerializer
import selectors.createSingleChildSelector
import text.style.ColorStyle
import text.style.TextDrawStyle

private class ColorStyleEncoder : (Json, Any) -> JsonElement {

    override fun invoke(ctx: Json, value: Any): JsonElement {
        val style = value as ColorStyle

        return ctx.encodeToJsonElement(
            serializer = ctx.serializersModule.serializer<Brush>(),
            value = style.color
        )
    }
}

private class ColorStyleIdReader : (Json, JsonElement) -> Any? {

    override fun invoke(ctx: Json, element: JsonElement): Any? {
        // Yields null unless the element is an object with a value field, leaving other shapes
        // undecoded here.
        val valueElement = (element as? JsonObject)?.get("value") ?: return null

        val brush = ctx.decodeFromJsonElement(
            deserializer = ctx.serializersModule.serializer<Brush>(),
            element = valueElement
        )

        return ColorStyle(color = brush)
    }
}

private class ColorStyleValueReader : (Json, JsonElement) -> Any? {

    override fun invoke(ctx: Json, element: JsonElement): Any? {
        // The whole element is treated as a brush, so this handles input written by
        // ColorStyleEncoder.
        val brush = ctx.decodeFromJsonElement(
            deserializer = ctx.serializersModule.serializer<Brush>(),
            element = element
        )

        return ColorStyle(color = brush)
    }
}

val colorStyle = createSingleChildSelector(
    subtypeName = "ColorStyle",
    encoder = ColorStyleEncoder(),
    decoders = listOf(
        ColorStyleIdReader(),
        ColorStyleValueReader()
    )
)

val unspecifiedStyle = ConstantValueSerializer(
    key = "Unspecified",
    value = TextDrawStyle.Unspecified
)

private class TextDrawStyleSelector : (TextDrawStyle) -> KSerializer<*> {

    override fun invoke(value: TextDrawStyle): KSerializer<*> {
        // This when returns a value without an else branch, so a new TextDrawStyle type fails to
        // compile until it is mapped here.
        return when (value) {
            is ColorStyle -> colorStyle
            // Unspecified is matched by equality as one value, while ColorStyle is matched by
            // type.
            TextDrawStyle.Unspecified -> unspecifiedStyle
        }
    }
}

/**
 * Both serializers are listed as selectors, and the selector function picks between them from the
 * runtime value when encoding.
 */
val textDrawStyle = DiscriminatedSerializer(
    tag = "TextDrawStyle",
    selectors = listOf(
        unspecifiedStyle,
        colorStyle
    ),
    selectSerializer = TextDrawStyleSelector()
)
