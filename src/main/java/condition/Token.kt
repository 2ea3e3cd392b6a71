/*
 * Models the pieces of a condition string by their character span, with operator kinds carrying
 * the precedence and associativity used when the serializer reorders them.
 */
package condition

import app.outcome.Expression

@Suppress("MAGIC_NUMBER")
sealed class Token(
    private val startField: Int,
    private val endField: Int,
) {

    val start: Int
        get() = startField

    val end: Int
        get() = endField

    /**
     * End is exclusive, so AndToken(4, 7) has length 3 and the tokenizing loop moves its index
     * from 4 to 7.
     */
    val length: Int
        get() = end - start

    class WhitespaceToken(index: Int) : Token(index, index + 1)
    /**
     * Not binds tightest (3), then and (2), then or (1); only not is right-associative.
     */
    class AndToken(startField: Int, endField: Int) :
        OperatorToken(startField, endField, 2, OperatorToken.Associativity.LEFT)
    class NotToken(startField: Int, endField: Int) :
        OperatorToken(startField, endField, 3, OperatorToken.Associativity.RIGHT)
    class OrToken(startField: Int, endField: Int) :
        OperatorToken(startField, endField, 1, OperatorToken.Associativity.LEFT)
    class OpenBraceToken(index: Int) : Token(index, index + 1)
    class CloseBraceToken(index: Int) : Token(index, index + 1)
    class ValueToken(startField: Int, endField: Int, val condition: Expression) : Token(startField, endField)

    sealed class OperatorToken(
        startField: Int,
        endField: Int,
        val precedence: Int,
        val associativity: Associativity,
    ) : Token(startField, endField) {
        fun isRightAssociative(): Boolean = associativity == Associativity.RIGHT

        enum class Associativity {
            LEFT,
            RIGHT,
        }
    }
}
