/*
 * Checks the condition language through the Json a configuration is decoded with. A quoted string
 * becomes an Expression tree through the contextual ConditionSerializer and is evaluated by taking
 * the first value FlowSource emits for it. One test pins precedence and case-insensitive keywords,
 * both as trees and as truth values, and picks an option from a ConditionalValue. The other pins
 * the exact SerializationException messages for malformed text.
 */
package condition

import app.config3.ConfigFactory
import app.content.FlowSource
import app.outcome.AndCondition
import app.outcome.EmptyTag
import app.outcome.Expression
import app.outcome.IdentityMarker
import app.outcome.NotCondition
import app.outcome.OptionalValue
import app.outcome.OrCondition
import app.resolve.OptionSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ConditionLanguageTest {

    // The condition entries of registry.createModuleRegistry (no registered condition types), in the
    // Json that ConfigFactory builds from the registered modules.
    private val json: Json = ConfigFactory.createConfig(
        listOf(
            SerializersModule {
                // The tokenizer gets nothing to recognise beyond the built-in words, so a bare
                // word such as "maybe" below is rejected.
                contextual(Expression::class, ConditionSerializer(ConditionTokenizer(emptyList())))
                @Suppress("UNCHECKED_CAST")
                contextual(OptionSource.Conditional::class) { (tr) -> ConditionalValueSerializer(tr as KSerializer<Any?>) }
            },
        ),
    )

    // The dynamic-content evaluator with no leaf-condition watchers.
    private val flowSource: FlowSource = FlowSource.factory.create(emptyList<Any>())

    /**
     * first() suspends until the flow emits, and runBlocking holds the test thread until then.
     */
    private fun evaluate(condition: Expression): Any? = runBlocking { flowSource.observe(condition).first() }

    /**
     * The condition is wrapped in quotes because the serializer reads a JSON string. A condition
     * holding a quote or backslash would need escaping here.
     */
    private fun parse(condition: String): Expression = json.decodeFromString<Expression>("\"$condition\"")

    @Test
    fun conditionsParseWithPrecedenceAndEvaluate() {
        // and binds tighter than or, not tighter than and; keywords ignore case.
        assertEquals(
            OrCondition(IdentityMarker.INSTANCE, AndCondition(EmptyTag.INSTANCE, EmptyTag.INSTANCE)),
            parse("true or false and false"),
        )
        // NOT applies only to the first false, giving (not false) and false.
        assertEquals(AndCondition(NotCondition(EmptyTag.INSTANCE), EmptyTag.INSTANCE), parse("NOT false and false"))

        val expected = listOf(
            "true or false and false" to true,
            "(true or false) and false" to false,
            "not false and false" to false,
            "not (false and false)" to true,
            "not not true" to true,
        )
        // Pairing each text with its actual result and comparing whole lists reports every wrong
        // case in one message. For example, "true or false and false" groups as true or (false and
        // false), which is true.
        assertEquals(expected, expected.map { (text, _) -> text to evaluate(parse(text)) })

        // A conditional value as dynamic content carries it: the first option whose condition holds.
        val value = json.decodeFromString(
            json.serializersModule.getContextual(OptionSource.Conditional::class, listOf(String.serializer()))!!,
            """{"type":"ConditionalValue","options":[{"false or not true":"a"},{"true and not false":"b"},{"true":"c"}]}""",
        ) as OptionSource.Conditional<*>
        // Options are tried in order: "false or not true" is false and "true and not false" is
        // true, so b wins and c is never checked. first throws if no condition holds.
        val chosen = value.options.map { it as OptionalValue }.first { evaluate(it.condition) == true }
        assertEquals("b", chosen.value)
    }

    @Test
    fun malformedConditionsFailToDecode() {
        // Each text is parsed on its own. The trailing numbers are character offsets: the stray
        // ")" in "true)" sits at index 4, and "(true" is reported at 0, where its unclosed brace
        // begins.
        val failures = listOf("true false", "(true", "true)", "maybe", " ").map { text ->
            assertThrows(SerializationException::class.java) { parse(text) }.message
        }
        assertEquals(
            listOf(
                "More than one condition in \"true false\"",
                "Unexpected token in \"(true\" at 0",
                "Closing brace without opening in \"true)\" at 4",
                "Illegal condition \"maybe\" at 0",
                "Empty condition \" \"",
            ),
            failures,
        )
    }
}
