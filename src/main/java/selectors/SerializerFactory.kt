package selectors

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object SerializerFactory {

    /**
     * Writes a value as the string [formatter] gives; reads a string with the first of [lookups]
     * that matches it. Only elements that pass [condition] are claimed.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createDiscriminated(
        name: String,
        formatter: (T, Json) -> String,
        lookups: Collection<StringMatcher>,
        condition: (JsonElement) -> Boolean = { it is JsonPrimitive },
    ): DiscriminatedSerializer = DiscriminatedSerializer<Any?>(
        name,
        { json, value -> JsonPrimitive(formatter(value as T, json)) },
        listOf { _, element -> lookups.firstOrNull { it.matches(element) }?.decode(element) },
        { _, element -> condition(element) },
    )

    fun prefixMatcher(prefix: String, keepPrefix: Boolean = false, transform: (String) -> Any?): StringMatcher =
        StringMatcher(prefix = prefix, keepPrefix = keepPrefix, transform = transform)
}
