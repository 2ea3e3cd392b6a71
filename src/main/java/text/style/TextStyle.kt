package text.style

import app.dynamic.graphics.Brush
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * TextStyle is an explicit style configuration that holds color, text alignment and other
 * attributes associated with text.
 */
@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.text.style.TextStyle")
class TextStyle(
    /**
     * A reference to a named style.
     */
    @Contextual val localStyle: StyleRef = StyleRef.default,
    val paragraphStyle: ParagraphStyle,
    val spanStyle: SpanStyle
) {

    /**
     * Styling configuration for a text.
     *
     * @param localStyle The id of a named style to apply.
     * @param textAlign The alignment of the text within the lines of the paragraph
     * @param color The brush to draw the text with. [Brush.Unspecified] leaves the draw style
     * unspecified.
     * @param textDecoration The decorations to paint on the text (e.g., an underline).
     * @param visualTransformation To apply a visual transformation of the text.
     */
    constructor(
        localStyle: StyleRef = StyleRef.default,
        textAlign: TextAlign? = null,
        color: Brush = Brush.Unspecified,
        textDecoration: TextDecoration? = null,
        visualTransformation: VisualTransformation? = null
    ) : this(
        localStyle,
        ParagraphStyle(textAlign = textAlign),
        SpanStyle(
            textDecoration = textDecoration,
            textDrawStyle = TextDrawStyle.of(color),
            visualTransformation = visualTransformation
        )
    )

    /**
     * Parts compare structurally, so styles built by either constructor, or decoded, with the same
     * values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyle) return false
        if (localStyle != other.localStyle) return false
        if (paragraphStyle != other.paragraphStyle) return false
        if (spanStyle != other.spanStyle) return false
        return true
    }

    /**
     * Mixes the same three parts as equals, in the same order, so equal styles hash alike. Update
     * both together.
     */
    override fun hashCode(): Int {
        var result = localStyle.hashCode()
        result = 31 * result + paragraphStyle.hashCode()
        result = 31 * result + spanStyle.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextStyle(localStyle=$localStyle, paragraphStyle=$paragraphStyle, spanStyle=$spanStyle)"
    }

    /**
     * Built through the secondary constructor, so the draw style is TextDrawStyle.Unspecified and
     * alignment, decoration and transformation are null. Only the primary constructor's three
     * properties are serialized, and localStyle needs a contextual serializer registered.
     */
    companion object {
        /**
         * A [TextStyle] with all properties left at their defaults.
         */
        val default = TextStyle()
    }
}
