/*
 * Decodes and encodes Brush values with the contextual serializer that the app's Json
 * configuration registers for Brush. Plain strings map to concrete colours by their prefix. A
 * list, or a typed object, maps to a conditional colour.
 */
package app.color

import app.config3.ConfigFactory
import app.dynamic.graphics.Brush
import app.outcome.EmptyTag
import app.outcome.IdentityMarker
import app.outcome.OptionalValue
import app.resolve.OptionSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import registry.createModuleRegistry

/** The colour codec of dynamic content: values, resources and conditional colours. */
class ColorTypeTest {
    private val json: Json = ConfigFactory.createConfig(listOf(createModuleRegistry(emptyList())))

    /**
     * The contextual serializer is cast to KSerializer<Any?> so it can be passed directly to
     * decodeFromString and encodeToString.
     */
    private val color = json.serializersModule.getContextual(Brush::class) as KSerializer<Any?>

    @Test
    fun concreteColoursReadByPrefixAndResourcesWriteAsColorResources() {
        // "@color/accent" and "@accent" both decode to Resource("accent"), but encoding writes the
        // "@color/" form, so a round trip turns the short form into the long one.
        assertEquals(
            listOf(Brush.Value("#80FF0000"), Brush.Resource("accent"), Brush.Resource("accent"), Brush.Unspecified),
            listOf("#80FF0000", "@color/accent", "@accent", "Unspecified").map { json.decodeFromString(color, "\"$it\"") },
        )
        assertEquals("\"@color/accent\"", json.encodeToString(color, Brush.Resource("accent")))
    }

    @Test
    fun aConditionalColourReadsFromAListOrATypedObject() {
        val expected = Brush.Conditional(OptionSource.Conditional(listOf(OptionalValue(EmptyTag.INSTANCE, Brush.Value("#000000")), OptionalValue(IdentityMarker.INSTANCE, Brush.Resource("accent")))))
        val options = """[{"false":"#000000"},{"true":"@color/accent"}]"""
        // A bare list of single-key option objects must decode to the same value as that list
        // wrapped as {"type":"ConditionalValue","options":...}. The keys "false" and "true" become
        // EmptyTag and IdentityMarker.
        assertEquals(listOf(expected, expected), listOf(options, """{"type":"ConditionalValue","options":$options}""").map { json.decodeFromString(color, it) })
    }
}
