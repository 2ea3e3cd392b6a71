/*
 * Turns a condition string such as "true and (false or not true)" into a single Expression, and
 * writes an Expression back as a string. Decoding runs in two passes. First, tokenize walks the
 * text with the injected tokenizer and reorders the tokens into postfix with an operator stack.
 * Then buildCondition folds that postfix list with an expression stack, combining operands at each
 * not, and and or token. Malformed input is reported as a SerializationException carrying the
 * offending position. Encoding hands all formatting to the tokenizer's serializeValue, and only
 * JSON is supported in either direction.
 */
package condition

import app.outcome.Combinators
import app.outcome.Expression
import condition.Token.AndToken
import condition.Token.CloseBraceToken
import condition.Token.NotToken
import condition.Token.OpenBraceToken
import condition.Token.OperatorToken
import condition.Token.OrToken
import condition.Token.ValueToken
import condition.Token.WhitespaceToken
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.jsonPrimitive

internal class ConditionSerializer(
    private val tokenizer: Tokenizer<Expression>,
) : KSerializer<Expression> {

    /**
     * Described as a primitive string because the whole condition is stored as one JSON string
     * value.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(ConditionSerializer::class.qualifiedName!!, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder) =
        when (decoder) {
            is JsonDecoder -> {
                // jsonPrimitive throws if the element is an object or array; the original text is
                // kept so error messages can quote it.
                val condition = decoder.decodeJsonElement().jsonPrimitive.content
                buildCondition(tokenize(condition, decoder.json), condition)
            }
            else -> throw SerializationException("This class can be loaded only by JSON")
        }

    // Converts the infix condition into postfix order (shunting-yard).
    @Suppress("MAGIC_NUMBER", "ComplexMethod")
    private fun tokenize(condition: String, json: Json): List<Token> {
        val output = mutableListOf<Token>()
        val stack = mutableListOf<Token>()

        var index = 0

        while (index < condition.length) {
            // The token found at index decides, through its length, where the next lookup starts,
            // so each token must cover at least one character for the loop to progress.
            val token = tokenizer.parseToken(json, condition, index)
                ?: throw IllegalArgumentException("Required value was null.")

            // Operands go straight to output, operators wait on the stack according to precedence,
            // and whitespace is only skipped over.
            when (token) {
                is OperatorToken -> pushOperator(token, stack, output)
                is OpenBraceToken -> stack.add(token)
                is CloseBraceToken -> popUntilOpenBrace(token, stack, output, condition)
                is WhitespaceToken -> Unit
                else -> output.add(token)
            }

            index += token.length
        }

        // Remaining operators are flushed top first. An unclosed '(' is flushed too and is later
        // rejected by buildCondition as an unexpected token; for "(true" the output is [true, (].
        output.addAll(stack.reversed())

        return output
    }

    @Suppress("MAGIC_NUMBER")
    private fun popUntilOpenBrace(
        token: CloseBraceToken,
        stack: MutableList<Token>,
        output: MutableList<Token>,
        condition: String,
    ) {
        // Pops operators to output until the matching '(' is found and discarded; the ')' itself
        // is never output, and an empty stack means there was no opening brace.
        while (true) {
            when (val top = stack.removeLastOrNull()) {
                null -> throw SerializationException("Closing brace without opening in \"$condition\" at ${token.start}")
                is OpenBraceToken -> break
                else -> output.add(top)
            }
        }
    }

    @Suppress("MAGIC_NUMBER")
    private fun pushOperator(
        token: OperatorToken,
        stack: MutableList<Token>,
        output: MutableList<Token>,
    ) {
        // Pops stacked operators that bind at least as tightly, stopping at a '(' or an empty
        // stack. For "true and false or true", or (1) pops and (2), giving postfix true false and
        // true or. For "not not true", the second not has equal precedence but is
        // right-associative, so both stay stacked until the final flush.
        while (true) {
            when (val top = stack.lastOrNull()) {
                is OperatorToken -> {
                    if (token.precedence > top.precedence ||
                        token.precedence == top.precedence && token.isRightAssociative()
                    ) {
                        break
                    }
                    output.add(stack.removeLast())
                }

                else -> break
            }
        }

        stack.add(token)
    }

    // Evaluates the postfix tokens into a single expression.
    private fun buildCondition(
        tokens: List<Token>,
        condition: String,
    ) = mutableListOf<Expression>().let { stack ->
        tokens.forEach { token ->
            val element: Expression = when (token) {
                is NotToken -> Combinators.wrapOne(stack.removeLastOrNull() ?: missingOperand(condition, token))
                is AndToken -> {
                    // The right operand is popped first because it was pushed last, so the earlier
                    // operand becomes the first argument to zip. With too few operands,
                    // missingOperand throws instead of returning.
                    val right = stack.removeLastOrNull() ?: missingOperand(condition, token)
                    Combinators.zip(stack.removeLastOrNull() ?: missingOperand(condition, token), right)
                }
                is OrToken -> {
                    val right = stack.removeLastOrNull() ?: missingOperand(condition, token)
                    Combinators.merge(stack.removeLastOrNull() ?: missingOperand(condition, token), right)
                }
                is ValueToken -> token.condition
                else -> throw SerializationException("Unexpected token in \"$condition\" at ${token.start}")
            }

            stack.add(element)
        }

        // Input made only of whitespace leaves the stack empty, while two operands without an
        // operator, as in "true false", leave two.
        if (stack.isEmpty()) {
            throw SerializationException("Empty condition \"$condition\"")
        }

        if (stack.size > 1) {
            throw SerializationException("More than one condition in \"$condition\"")
        }

        stack.single()
    }

    private fun missingOperand(condition: String, token: Token): Nothing =
        throw SerializationException("Missing operand in \"$condition\" at ${token.start}")

    override fun serialize(
        encoder: Encoder,
        value: Expression,
    ) {
        when (encoder) {
            is JsonEncoder -> encoder.encodeString(tokenizer.serializeValue(encoder.json, value))
            else -> throw SerializationException("This class can be loaded only by JSON")
        }
    }
}
