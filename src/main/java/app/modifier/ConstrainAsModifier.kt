/*
 * Describes how one element is placed in a constraint layout: its reference, width and height
 * dimensions, a visibility option and a list of anchor links. Equality and hashing cover all five
 * properties, so two instances built from equal values compare equal, including inside a combined
 * modifier's list.
 */
package app.modifier

import app.resolve.OptionSource
import app.view.constraintlayout.Anchorable
import app.view.constraintlayout.ConstraintLayoutRef
import app.view.constraintlayout.Dimension
import app.view.constraintlayout.Visibility
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class ConstrainAsModifier(
    val ref: @Contextual ConstraintLayoutRef,
    val width: @Contextual Dimension = Dimension.Default,
    val height: @Contextual Dimension = Dimension.Default,
    val visibility: @Contextual OptionSource<Visibility> = VisibleModifiers.getVisibleModifier() as OptionSource<Visibility>,
    val links: List<@Contextual Anchorable> = listOf()
) : Modifier.ModifierElement() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConstrainAsModifier) return false

        if (ref != other.ref) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (visibility != other.visibility) return false
        if (links != other.links) return false

        return true
    }

    /**
     * Folds the same five fields that equals compares, so equal instances hash alike; links hash
     * by order.
     */
    override fun hashCode(): Int {
        var result = ref.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + visibility.hashCode()
        result = 31 * result + links.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConstrainAsModifier(ref=$ref, width=$width, height=$height, visibility=$visibility, links=$links)"
    }
}
