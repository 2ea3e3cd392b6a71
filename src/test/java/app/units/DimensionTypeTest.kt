/*
 * Checks the dimension serializer taken from a Json built on a registry with an empty module list.
 * String tokens ending in dp, sp or px decode to Dp, Sp or Px, encoding writes the float followed
 * by its suffix, and the two kinds of bad input fail with two different exception types.
 */
package app.units

import app.config3.ConfigFactory
import app.modifier.Modifier
import app.modifier.PaddingModifier
import app.ui.units.Dp
import app.ui.units.Px
import app.ui.units.Sp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import parsing.ParseException
import registry.createModuleRegistry

/** The dimension codec of dynamic content, in the Json the app builds from its registry. */
class DimensionTypeTest {
    private val json: Json = ConfigFactory.createConfig(listOf(createModuleRegistry(emptyList())))

    /**
     * The unchecked cast lets this one serializer be used for decoding and encoding all three unit
     * types.
     */
    private val dimension = getDimensionType() as KSerializer<Any?>

    @Test
    fun eachUnitReadsAndWritesWithItsSuffix() {
        assertEquals(listOf(Dp(8f), Sp(12.5f), Px(3f)), listOf("\"8dp\"", "\"12.5sp\"", "\"3px\"").map { json.decodeFromString(dimension, it) })
        // The float is written with Kotlin's Float.toString, so Dp(8f) comes out as "8.0dp" rather
        // than "8dp".
        assertEquals("\"8.0dp\"", json.encodeToString(dimension, Dp(8f)))
        // Padding reads its string again as JSON text.
        assertEquals(PaddingModifier(Dp(8f)), json.decodeFromString(json.serializersModule.getContextual(Modifier::class)!!, """{"Padding":"8dp"}"""))
    }

    @Test
    fun aBadNumberOrAnUnknownUnitFails() {
        // "abcdp" has a known suffix but no number in front of it, so the number parse fails with
        // a ParseException.
        assertEquals("Illegal unit \"abcdp\"", assertThrows(ParseException::class.java) { json.decodeFromString(dimension, "\"abcdp\"") }.message)
        // An unknown suffix fails in the serializer instead, and its message quotes the raw JSON
        // token, which carries its own quotes.
        assertEquals("Illegal Dimension \"\"8em\"\"", assertThrows(SerializationException::class.java) { json.decodeFromString(dimension, "\"8em\"") }.message)
    }
}
