package indicationtype

import app.dynamic.graphics.Brush
import app.shape.CornerSize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * What a dynamic view shows when pressed: nothing, or a ripple.
 */
sealed class IndicationType

object NoneIndicationType : IndicationType()

/**
 * A ripple clipped to corners of [cornerRadius] when [isBounded], coloured by [color]
 * (the default button ripple colour when unspecified).
 */
@Serializable
data class RippleIndicationType(
    @Contextual val cornerRadius: CornerSize,
    @Contextual val color: Brush = Brush.Unspecified,
    val isBounded: Boolean = true,
) : IndicationType()

object RippleFactory {
    fun create(
        isBounded: Boolean = true,
        cornerRadius: CornerSize,
        color: Brush = Brush.Unspecified,
    ): RippleIndicationType = RippleIndicationType(cornerRadius, color, isBounded)
}
