package selectors

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * Matches a JSON string between [prefix] and [suffix], and reads the text between them (with the
 * prefix when [keepPrefix]) through [transform].
 */
class StringMatcher(
    prefix: String = "",
    suffix: String = "",
    keepPrefix: Boolean = false,
    private val transform: (String) -> Any?,
) {
    private val matcher = SourceMatcher(
        AffixTransform(prefix, suffix, keepPrefix, false),
        false,
        { element: JsonElement -> (element as? JsonPrimitive)?.content },
    )

    fun matches(element: JsonElement): Boolean = matcher.matches(element)

    fun decode(element: JsonElement): Any? = transform(matcher.transform(element.jsonPrimitive.content))
}

fun suffixMatcher(suffix: String, transform: (String) -> Any?): StringMatcher =
    StringMatcher(suffix = suffix, transform = transform)
