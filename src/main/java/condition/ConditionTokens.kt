/*
 * Defines the built-in not, and, or, true and false tokenizers that ConditionTokenizer tries
 * before any registered ones. The operator formatters encode their operands recursively through
 * the Expression serializer and strip the quotes, so nested conditions come out as plain text.
 */
package condition

import app.json.unquote
import app.outcome.AndCondition
import app.outcome.EmptyTag
import app.outcome.Expression
import app.outcome.IdentityMarker
import app.outcome.NotCondition
import app.outcome.OrCondition
import condition.Token.AndToken
import condition.Token.NotToken
import condition.Token.OrToken
import kotlinx.serialization.encodeToString

@Suppress("MAGIC_NUMBER")
internal val notToken = FontFamilyResolver(
    prefix = "not",
    createToken = { NotToken(it, it + 3) },
    formatter = { json, condition: NotCondition ->
        "not(" + json.encodeToString<Expression>(condition.value).unquote() + ")"
    },
)

/**
 * Token spans match the keyword length: three characters for not and and, two for or. And and or
 * output is always parenthesized, so Or(And(a, b), c) becomes "((a and b) or c)" and reparses with
 * the same grouping.
 */
@Suppress("MAGIC_NUMBER")
internal val andToken = FontFamilyResolver(
    prefix = "and",
    createToken = { AndToken(it, it + 3) },
    formatter = { json, condition: AndCondition ->
        val left = json.encodeToString<Expression>(condition.left).unquote()
        val right = json.encodeToString<Expression>(condition.right).unquote()
        "($left and $right)"
    },
)

@Suppress("MAGIC_NUMBER")
internal val orToken = FontFamilyResolver(
    prefix = "or",
    createToken = { OrToken(it, it + 2) },
    formatter = { json, condition: OrCondition ->
        val left = json.encodeToString<Expression>(condition.left).unquote()
        val right = json.encodeToString<Expression>(condition.right).unquote()
        "($left or $right)"
    },
)

/**
 * With the default empty suffix, the token covers just the keyword, matched without regard to
 * case, and the parser ignores the text between the keyword and the suffix.
 */
internal val trueToken = ValueTokenizer(
    prefix = "true",
    parser = { _, _ -> IdentityMarker.INSTANCE },
)

internal val falseToken = ValueTokenizer(
    prefix = "false",
    parser = { _, _ -> EmptyTag.INSTANCE },
)
