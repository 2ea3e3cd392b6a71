/*
 * Supplies the default tokenizer for condition text in both directions. Parsing tries a fixed list
 * of tokenizers at the current index and returns the first token any of them produces, throwing if
 * none does. Formatting picks a tokenizer by the kind of Expression and lets it write the text.
 * Registered class/tokenizer pairs extend parsing, and they supply formatting for NullResult
 * conditions.
 */
package condition

import app.outcome.AndCondition
import app.outcome.EmptyTag
import app.outcome.Expression
import app.outcome.IdentityMarker
import app.outcome.NotCondition
import app.outcome.NullResult
import app.outcome.OrCondition
import condition.Token.CloseBraceToken
import condition.Token.OpenBraceToken
import condition.Token.WhitespaceToken
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass

internal class ConditionTokenizer(
    private val registeredTypes: List<Pair<KClass<*>, Tokenizer<*>>>,
) : Tokenizer<Expression> {

    /**
     * Order matters: the first tokenizer that returns a token wins, so the built-in whitespace,
     * brace, operator and boolean tokenizers are tried before any registered ones.
     */
    private val tokenizers = mutableListOf<Tokenizer<*>>().apply {
        add(FontFamilyResolver<Any?>(" ", ::WhitespaceToken))
        add(FontFamilyResolver<Any?>("(", ::OpenBraceToken))
        add(FontFamilyResolver<Any?>(")", ::CloseBraceToken))
        add(notToken)
        add(andToken)
        add(orToken)
        add(trueToken)
        add(falseToken)
        addAll(registeredTypes.map { it.second })
    }.toList()

    override fun parseToken(
        json: Json,
        condition: String,
        index: Int,
    ): Token {
        val token = tokenizers.firstNotNullOfOrNull { it.parseToken(json, condition, index) }
        if (token == null) {
            throw SerializationException("Illegal condition \"$condition\" at $index", null)
        } else {
            return token
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun formatCondition(
        json: Json,
        condition: Expression,
    ): String {
        // Type checks run before the two equality branches. A NullResult uses the first registered
        // pair whose class accepts it, so registration order decides between overlapping classes.
        val tokenizer: Tokenizer<*> = when (condition) {
            is AndCondition -> andToken
            is NotCondition -> notToken
            is OrCondition -> orToken
            is NullResult -> registeredTypes.firstOrNull { it.first.isInstance(condition) }?.second
                ?: throw IllegalArgumentException(
                    "Condition token serializer for $condition is not available. Did you forget to register it?",
                )
            EmptyTag.INSTANCE -> falseToken
            IdentityMarker.INSTANCE -> trueToken
            else -> throw IllegalArgumentException("$condition")
        }

        return (tokenizer as Tokenizer<Expression>).serializeValue(json, condition)
    }

    override fun serializeValue(
        json: Json,
        value: Expression,
    ) = formatCondition(json, value)
}
