/*
 * Builds a DiscriminatedSerializer for StyleRef that writes a reference as its plain string value
 * and has two ways to read one back: from an object holding the string under id, or from a bare
 * string. The id reader comes first in the list and returns null when its shape does not fit. The
 * filter accepts every element for this serializer.
 */
package app.serial.style

import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import selectors.DiscriminatedSerializer
import selectors.TextMatcher
import text.style.StyleRef

private val descriptor = buildClassSerialDescriptor("StyleRef")

private class StyleRefIdEncoder : (Json, Any) -> JsonElement {

    override fun invoke(ctx: Json, value: Any): JsonElement {
        val identity = (value as StyleRef).value

        return ctx.encodeToJsonElement(
            serializer = ctx.serializersModule.serializer<String>(),
            value = identity
        )
    }
}

private class StyleRefIdReader : (Json, JsonElement) -> Any? {

    override fun invoke(ctx: Json, element: JsonElement): Any? {
        // A bare string such as "title" is not a JsonObject, and an object without id has no value
        // here, so either case yields null instead of throwing.
        val valueElement = (element as? JsonObject)?.get("id") ?: return null

        val identity = ctx.decodeFromJsonElement(
            ctx.serializersModule.serializer<String>(),
            valueElement
        )

        return StyleRef(identity)
    }
}

private class StyleRefNameReader : (Json, JsonElement) -> Any? {

    override fun invoke(ctx: Json, element: JsonElement): Any? {
        // The whole element is decoded as a string, so an object given to this reader fails in
        // decodeFromJsonElement.
        val identity = ctx.decodeFromJsonElement(
            ctx.serializersModule.serializer<String>(),
            element
        )

        return StyleRef(identity)
    }
}

/**
 * Returns true for every matcher and element, so no input is ever ruled out at this step.
 */
private class AlwaysTrueFilter : (TextMatcher, JsonElement) -> Boolean {

    override fun invoke(matcher: TextMatcher, element: JsonElement): Boolean {
        return true
    }
}

val styleRefSerializer = DiscriminatedSerializer(
    tag = "StyleRef",
    descriptor = descriptor,
    encoder = StyleRefIdEncoder(),
    decoders = listOf(
        StyleRefIdReader(),
        StyleRefNameReader()
    ),
    condition = AlwaysTrueFilter()
)
