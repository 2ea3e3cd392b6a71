/*
 * Wraps a Brush as a text draw style whose equality, hash and string form all depend on that brush
 * alone, so two instances with equal brushes are interchangeable.
 */
package text.style

import app.dynamic.graphics.Brush

class ColorStyle(val color: Brush) : TextDrawStyle() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorStyle) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "ColorStyle(value=$color)"
    }
}
