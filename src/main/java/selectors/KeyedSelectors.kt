package selectors

import app.json.createMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * Matches an object whose only key runs from [starting] to [ending], e.g. "constrainAs(ref)";
 * the text between them is the key's value.
 */
fun createValued(starting: String, ending: String): SourceMatcher =
    SourceMatcher(starting, ending, false, false, false) { element: JsonElement ->
        (element as? JsonObject)?.takeIf { it.size == 1 }?.keys?.first()
    }

/**
 * Matches a JSON string that runs from [starting] to [ending], e.g. "OnClearState(ref)".
 */
fun valuedKeyed(starting: String, ending: String): SourceMatcher =
    SourceMatcher(starting, ending, false, false, false) { element: JsonElement ->
        (element as? JsonPrimitive)?.takeIf { it.isString }?.content
    }

/**
 * Reads {"<key>": child} where [key] matches the key; each of [decoders] gets the text inside the
 * key and the child. Writes {[tag]: encoded}.
 */
fun <T> singleChild(
    tag: String,
    encoder: (Json, T) -> JsonElement,
    decoders: Collection<(Json, String, JsonElement) -> T?>,
    key: SourceMatcher,
): DiscriminatedSerializer = DiscriminatedSerializer(
    tag,
    { json: Json, value: T -> encoder(json, value).createMap(tag) },
    listOf { json, element ->
        val entry = (element as JsonObject).entries.first()
        val ref = key.transform(entry.key)
        decoders.firstNotNullOfOrNull { it(json, ref, entry.value) }
    },
    { _, element -> key.matches(element) },
)

/**
 * Reads a JSON string that [matcher] accepts, giving [decoder] the text inside it; writes the
 * string [encoder] gives.
 */
fun <T> textSerializer(
    tag: String,
    encoder: (Json, T) -> String,
    decoder: (Json, String) -> T,
    matcher: SourceMatcher,
): DiscriminatedSerializer = DiscriminatedSerializer(
    tag,
    { json: Json, value: T -> JsonPrimitive(encoder(json, value)) },
    listOf { json, element -> decoder(json, matcher.transform(element.jsonPrimitive.content)) },
    { _, element -> matcher.matches(element) },
)
