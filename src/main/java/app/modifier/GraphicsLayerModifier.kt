/*
 * Carries the settings of a graphics layer: an alpha source, a shape and a clip flag. Equality,
 * hashing and text all use these three values.
 */
package app.modifier

import app.resolve.FloatValue
import app.resolve.OptionSource
import app.shape.Shape
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class GraphicsLayerModifier(
    val alpha: @Contextual OptionSource<@Contextual FloatValue> = LayoutModifiers.getUnitModifier() as OptionSource<FloatValue>,
    val shape: @Contextual Shape,
    val clip: Boolean
) : BaseGraphicsModifier() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphicsLayerModifier) return false

        if (alpha != other.alpha) return false
        if (shape != other.shape) return false
        if (clip != other.clip) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alpha.hashCode()
        result = 31 * result + shape.hashCode()
        // The flag adds 1 or 0, so alpha hash 2, shape hash 3 and clip true give 31*(31*2+3)+1 =
        // 2016.
        result = 31 * result + (if (clip) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GraphicsLayerModifier(alpha=$alpha, shape=$shape, clip=$clip)"
    }
}
