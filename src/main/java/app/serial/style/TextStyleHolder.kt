/*
 * Decodes a TextStyle from a JSON object by reading its text fields one by one, filling defaults
 * where fields are missing, and hands this factory to a DiscriminatedSerializer together with the
 * generated TextStyle serializer. Each field is decoded with a nullable serializer, so a JSON null
 * is read as null instead of failing.
 */
package app.serial.style

import app.dynamic.graphics.Brush
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer
import selectors.DiscriminatedSerializer
import text.style.StyleRef
import text.style.TextAlign
import text.style.TextDecoration
import text.style.TextStyle
import text.style.VisualTransformation

private class TextStyleFactory : (Json, JsonElement) -> TextStyle? {

    override fun invoke(ctx: Json, element: JsonElement): TextStyle? {
        // jsonObject throws when the element is not a JSON object, so a bare string or array never
        // reaches the field checks.
        val obj = element.jsonObject

        // For example, an object holding only localStyle has none of these four fields and yields
        // null, while one holding only textAlign is decoded.
        val textAlign = obj["textAlign"]
        val textColor = obj["textColor"]
        val textDecoration = obj["textDecoration"]
        val visualTransformation = obj["visualTransformation"]

        // Only an object carrying at least one text property describes a TextStyle.
        if (textColor == null && visualTransformation == null && textAlign == null && textDecoration == null) return null

        // A missing localStyle, or one decoding to null, falls back to StyleRef.default.
        val localStyle = obj["localStyle"]?.let {
            ctx.decodeFromJsonElement(
                ctx.serializersModule.serializer<StyleRef>().nullable,
                it
            )
        } ?: StyleRef.default

        return TextStyle(
            localStyle = localStyle,
            textAlign = textAlign?.let {
                ctx.decodeFromJsonElement(
                    ctx.serializersModule.serializer<TextAlign>().nullable,
                    it
                )
            },
            color = textColor?.let {
                ctx.decodeFromJsonElement(
                    ctx.serializersModule.serializer<Brush>().nullable,
                    it
                )
            } ?: Brush.Unspecified,
            textDecoration = textDecoration?.let {
                ctx.decodeFromJsonElement(
                    ctx.serializersModule.serializer<TextDecoration>().nullable,
                    it
                )
            },
            visualTransformation = visualTransformation?.let {
                // The serializer is nullable, so a JSON null here decodes to null.
                ctx.decodeFromJsonElement(
                    VisualTransformation.serializer().nullable,
                    it
                )
            }
        )
    }
}

val textStyle = DiscriminatedSerializer(
    serializer = TextStyle.serializer(),
    elements = listOf(TextStyleFactory())
)
