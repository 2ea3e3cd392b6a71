/*
 * Converts concrete brushes to and from plain strings. Prefix matchers read "Unspecified",
 * "@color/…", "@…" and "#…" text into brushes, and ColorToStringConverter writes them back; both
 * go to SerializerFactory.createDiscriminated under the "Color" tag.
 */
package app.color

import app.dynamic.graphics.Brush
import kotlinx.serialization.json.Json
import selectors.SerializerFactory

object ColorValueType {
    /** Prefix matchers for the concrete colour encodings. */
    private val list = listOf(
        SerializerFactory.prefixMatcher("Unspecified") { Brush.Unspecified },
        SerializerFactory.prefixMatcher("@color/") { Brush.Resource(it) },
        SerializerFactory.prefixMatcher("@") { Brush.Resource(it) },
        SerializerFactory.prefixMatcher("#", keepPrefix = true, Brush::Value)
    )

    object ColorToStringConverter {
        fun toText(value: Brush.Concrete, context: Json): String {
            // This when has no else branch, so it must stay exhaustive over Brush.Concrete: a new
            // concrete brush type needs a branch here and a matching prefix matcher.
            return when (value) {
                is Brush.Resource -> "@color/${value.value}"
                Brush.Unspecified -> "Unspecified"
                is Brush.Value -> value.value
            }
        }

    }

    val colorType = SerializerFactory.createDiscriminated(
        "Color",
        ColorToStringConverter::toText,
        list
    )
}
