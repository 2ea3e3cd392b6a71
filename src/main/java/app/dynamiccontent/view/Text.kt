/*
 * Serializable text element holding a string source, plus a modifier and style that fall back to
 * Modifier.Empty and TextStyle.default.
 */
package app.dynamiccontent.view

import app.modifier.Modifier
import app.text.StringSource
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import text.style.TextStyle

@Serializable
public data class Text(
    val text: @Contextual StringSource,
    override val modifier: @Contextual Modifier = Modifier.Empty,
    val style: @Contextual TextStyle = TextStyle.default,
) : ModifiableElement()
