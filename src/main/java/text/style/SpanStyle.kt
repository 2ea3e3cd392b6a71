/*
 * Groups character-level styling of text: an optional decoration, a required draw style, and an
 * optional visual transformation. The draw style is marked contextual, so the Json instance must
 * have a serializer for it registered in its module. Equality and hashing cover all three fields,
 * so instances act as values in maps and sets.
 */
package text.style

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.text.style.SpanStyle")
class SpanStyle(
    val textDecoration: TextDecoration? = null,
    @Contextual val textDrawStyle: TextDrawStyle,
    val visualTransformation: VisualTransformation? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpanStyle) return false
        if (textDecoration != other.textDecoration) return false
        if (textDrawStyle != other.textDrawStyle) return false
        return visualTransformation == other.visualTransformation
    }

    override fun hashCode(): Int {
        var result = textDecoration?.hashCode() ?: 0
        // Each step multiplies by 31 before adding, so field order affects the result, and null
        // fields count as 0.
        result = 31 * result + textDrawStyle.hashCode()
        result = 31 * result + (visualTransformation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SpanStyle(textDecoration=$textDecoration, textDrawStyle=$textDrawStyle, visualTransformation=$visualTransformation)"
    }

    companion object
}
