package selectors

import app.json.createMap
import app.json.typeMatches
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Children come before the default decoder in the list, so a child that returns non-null wins and
 * typeRef decoding is only the fallback.
 */
internal fun createTypedSelector(
    name: String,
    typeRef: KSerializer<Any?>,
    decoder: Json.(JsonElement) -> Any? = { decodeFromJsonElement(typeRef, it) },
    children: List<Json.(JsonElement) -> Any?> = emptyList(),
    predicate: (TextMatcher, JsonElement) -> Boolean = { matcher, element -> versionMatcher(matcher)(element) },
) = createSingleChildSelector(
    name = name,
    encoder = { encodeToJsonElement(typeRef, it) },
    decoders = (children + decoder),
    predicate = predicate,
)

internal fun createSingleChildSelector(
    name: String,
    encoder: Json.(Any) -> JsonElement,
    decoders: List<Json.(JsonElement) -> Any?> = emptyList(),
    predicate: (TextMatcher, JsonElement) -> Boolean = { matcher, element -> versionMatcher(matcher)(element) },
) = DiscriminatedSerializer(
    tag = name,
    decode = listOf { element ->
        val v = element as JsonObject
        // Objects not tagged with this name must wrap exactly one child, which is decoded instead.
        val inner = when {
            // The tag check runs first, so an object of this type is never unwrapped, even if it
            // has a single key.
            typeMatches(v, name) -> v
            v.size == 1 -> v.entries.first().value
            else -> throw SerializationException("Only single child supported")
        }
        // Decoders are tried in order. The result is null when every decoder returns null.
        decoders.firstNotNullOfOrNull { it(this, inner) }
    },
    encode = {
        createMap(encoder(this, it), name)
    },
    predicate = predicate
)
