/*
 * Matches a value token framed by a fixed prefix and suffix, parses the text between them into an
 * Expression, and writes values back inside the same frame.
 */
package condition

import app.outcome.Expression
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class ValueTokenizer(
    private val prefix: String,
    private val suffix: String = "",
    private val formatter: ValueFormatter<Expression> = ValueFormatter { _, _ -> "" },
    private val parser: ValueParser,
) : Tokenizer<Expression> {
    override fun parseToken(
        json: Json,
        condition: String,
        index: Int,
    ): Token.ValueToken? {
        // The prefix is matched case-insensitively. With prefix "tag(" and suffix ")", input
        // "tag(x)" at index 0 gives startIndex 4, endIndex 5, parser input "x" and a token ending
        // at 6. An empty suffix makes endIndex equal startIndex, so the parser gets an empty
        // string.
        if (condition.startsWith(prefix, index, ignoreCase = true)) {
            val startIndex = index + prefix.length
            val endIndex = condition.indexOf(suffix, startIndex)

            if (endIndex != -1) {
                val tag = runCatching { parser.parse(json, condition.substring(startIndex, endIndex)) }
                val failure = tag.exceptionOrNull()

                // A parser failure is rethrown with the failing position, keeping the original
                // exception as its cause.
                if (failure != null) {
                    throw SerializationException("Illegal condition \"$condition\" at $index", failure)
                }

                return Token.ValueToken(index, endIndex + suffix.length, tag.getOrThrow())
            } else {
                // Once the prefix matches, a missing suffix throws instead of returning null, so
                // no later tokenizer gets to try this position.
                throw SerializationException("Illegal condition \"$condition\" at $index", null)
            }
        }

        return null
    }

    override fun serializeValue(
        json: Json,
        value: Expression,
    ) = formatValue(json, value)

    fun formatValue(
        json: Json,
        value: Expression,
    ) = prefix + formatter.format(json, value) + suffix
}
