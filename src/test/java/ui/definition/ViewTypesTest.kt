/*
 * Decodes a Text view written in two forms, a "type" field and a single key naming the type, and
 * checks that both give the same text. An unregistered type fails with a message that quotes the
 * whole input.
 */
package ui.definition

import app.config3.ConfigFactory
import app.dynamiccontent.view.Text
import app.text.StringSource
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import registry.createModuleRegistry

/** Views of dynamic content read by their type; an unknown type fails. */
class ViewTypesTest {
    /**
     * The registry is built from an empty list, so only the types the factory itself knows can be
     * read.
     */
    private val json: Json = ConfigFactory.createConfig(listOf(createModuleRegistry(emptyList())))

    @Test
    fun aViewReadsByItsTypeAndAnUnknownTypeFails() {
        val forms = listOf("""{"type":"Text","text":"Hi"}""", """{"Text":{"text":"Hi"}}""").map { json.decodeFromString(ViewTypes.view, it) }
        assertEquals(listOf(StringSource.Value("Hi"), StringSource.Value("Hi")), forms.map { (it as Text).text })
        val unknown = """{"Button":{"text":"Hi"}}"""
        assertEquals("Illegal View \"$unknown\"", assertThrows(SerializationException::class.java) { json.decodeFromString(ViewTypes.view, unknown) }.message)
    }
}
