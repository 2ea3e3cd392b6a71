package selectors

import app.json.typeMatches
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject

/**
 * A JSON-only serializer that also tells whether an element is of its shape, so that a parent
 * can pick it among several. Built by the functions named after it below.
 */
open class DiscriminatedSerializer internal constructor(
    override val descriptor: SerialDescriptor,
    private val encode: (Json, Any?) -> JsonElement,
    private val decode: (Json, JsonElement) -> Any?,
    private val condition: (TextMatcher, JsonElement) -> Boolean,
) : TextMatcher {

    override fun getText(): String = TextMatcher.TextMatcherUtil.getText(this)

    override fun matches(element: JsonElement): Boolean = condition(this, element)

    override fun serialize(encoder: Encoder, value: Any?) {
        if (encoder !is JsonEncoder) throw SerializationException("This class can be loaded only by JSON")
        encoder.encodeJsonElement(encode(encoder.json, value))
    }

    override fun deserialize(decoder: Decoder): Any? {
        if (decoder !is JsonDecoder) throw SerializationException("This class can be loaded only by JSON")
        return decode(decoder.json, decoder.decodeJsonElement())
    }
}

/**
 * True for an object of type [TextMatcher.getText], or for an object whose only key is that text.
 */
fun matchesRevision(matcher: TextMatcher): (JsonElement) -> Boolean = { element ->
    element is JsonObject &&
        (element.typeMatches(matcher.text) || element.size == 1 && element.keys.first() == matcher.text)
}

private val revisionCondition: (TextMatcher, JsonElement) -> Boolean = { matcher, element -> matchesRevision(matcher)(element) }

/**
 * Writes a value with [encoder]; reads with the first of [decoders] that gives non-null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> DiscriminatedSerializer(
    tag: String,
    descriptor: SerialDescriptor,
    encoder: (Json, T) -> JsonElement,
    decoders: Collection<(Json, JsonElement) -> T?>,
    condition: (TextMatcher, JsonElement) -> Boolean = revisionCondition,
): DiscriminatedSerializer = DiscriminatedSerializer(
    descriptor,
    encoder as (Json, Any?) -> JsonElement,
    { json, element ->
        decoders.firstNotNullOfOrNull { it(json, element) }
            ?: throw SerializationException("Illegal $tag \"$element\"")
    },
    condition,
)

fun <T> DiscriminatedSerializer(
    tag: String,
    encoder: (Json, T) -> JsonElement,
    decoders: Collection<(Json, JsonElement) -> T?>,
    condition: (TextMatcher, JsonElement) -> Boolean = revisionCondition,
): DiscriminatedSerializer = DiscriminatedSerializer(tag, buildClassSerialDescriptor(tag), encoder, decoders, condition)

/**
 * Writes a value with the serializer [selectSerializer] picks for it; reads with the first of
 * [selectors] that matches the element.
 */
@Suppress("UNCHECKED_CAST")
fun <T> DiscriminatedSerializer(
    tag: String,
    selectors: Collection<TypedStringSerializer<*>>,
    selectSerializer: (T) -> KSerializer<*>,
): DiscriminatedSerializer = DiscriminatedSerializer(
    buildClassSerialDescriptor(tag),
    { json, value -> json.encodeToJsonElement(selectSerializer(value as T) as KSerializer<Any?>, value) },
    { json, element ->
        val selector = selectors.firstOrNull { it.matches(element) }
            ?: throw SerializationException("Illegal $tag \"$element\"")
        json.decodeFromJsonElement(selector as DeserializationStrategy<Any?>, element)
    },
    { _, element -> selectors.any { it.matches(element) } },
)

/**
 * Wraps a plain [serializer]; [elements] are tried before it when reading.
 */
@Suppress("UNCHECKED_CAST")
fun DiscriminatedSerializer(
    serializer: KSerializer<*>,
    elements: Collection<(Json, JsonElement) -> Any?> = emptyList(),
    matches: (TextMatcher, JsonElement) -> Boolean = { _, _ -> true },
): DiscriminatedSerializer = DiscriminatedSerializer(
    serializer.descriptor,
    { json, value -> json.encodeToJsonElement(serializer as KSerializer<Any?>, value) },
    { json, element ->
        elements.firstNotNullOfOrNull { it(json, element) } ?: json.decodeFromJsonElement(serializer, element)
    },
    matches,
)
