/*
 * Builds DiscriminatedSerializer instances keyed by a tag name. createTypedSelector adapts a
 * KSerializer into encode and decode lambdas and hands them to createSingleChildSelector. That
 * function passes each encoded value through createMap with the tag. On decode it narrows the JSON
 * object to one element, then tries the decoders in order.
 */
@file:JvmName("SelectorBuildersKt")

package selectors

import app.json.createMap
import app.json.typeMatches
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The serializer-based decoder is appended last, so caller decoders take priority; the unchecked
 * cast lets a star-projected serializer encode Any?.
 */
@JvmOverloads
@Suppress("UNCHECKED_CAST")
internal fun createTypedSelector(
    tag: String,
    serializer: KSerializer<*>,
    decoder: (Json, JsonElement) -> Any? = { json, element -> json.decodeFromJsonElement(serializer, element) },
    decoders: Collection<(Json, JsonElement) -> Any?> = emptyList(),
    matcher: (TextMatcher, JsonElement) -> Boolean = { matcher, element -> matchesRevision(matcher)(element) },
) = createSingleChildSelector(
    subtypeName = tag,
    encoder = { json, value: Any? -> json.encodeToJsonElement(serializer as KSerializer<Any?>, value) },
    decoders = (decoders + decoder),
    predicate = matcher,
)

/**
 * The element must be a JsonObject, or the cast throws ClassCastException.
 */
internal fun <T> createSingleChildSelector(
    subtypeName: String,
    encoder: (Json, T) -> JsonElement,
    decoders: Collection<(Json, JsonElement) -> T?> = emptyList(),
    predicate: (TextMatcher, JsonElement) -> Boolean = { matcher, element -> matchesRevision(matcher)(element) },
) = DiscriminatedSerializer(
    tag = subtypeName,
    decoders = listOf { json, element ->
        val v = element as JsonObject
        // Objects not tagged with this name must wrap exactly one child, which is decoded instead.
        val inner = when {
            // A tagged object is decoded whole.
            v.typeMatches(subtypeName) -> v
            // For example, an untagged {"x": {...}} decodes the inner {...}.
            v.size == 1 -> v.entries.first().value
            else -> throw SerializationException("Only single child supported")
        }
        // The first non-null decoder result wins; if every decoder returns null, decoding yields
        // null.
        decoders.firstNotNullOfOrNull { it(json, inner) }
    },
    encoder = { json, value: T ->
        encoder(json, value).createMap(subtypeName)
    },
    condition = predicate
)
