/*
 * Maps the app's own Shape types onto a Material ShapeAppearanceModel. Corner-based shapes get a
 * corner size for each corner, converted by toDimension. Start and end corners are placed on the
 * left or right through the context's ltr/rtl selection. A rectangle gets the default model.
 */
package app.layout

import app.display2.Density
import app.shape.AbsoluteCornerSize
import app.shape.CornerBasedShape
import app.shape.CornerSize
import app.shape.PercentCornerSize
import app.shape.RectangleShape
import app.shape.Shape
import app.ui.units.toPx
import ui.dynamic.DynamicContext
import ui.dynamic.selectValue
import com.google.android.material.shape.AbsoluteCornerSize as MaterialAbsoluteCornerSize
import com.google.android.material.shape.CornerSize as MaterialCornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel

object LayoutMapper {

    private fun toDimension(
        density: Density,
        size: CornerSize,
    ): MaterialCornerSize {
        // Absolute sizes are converted from dp to pixels using the density; percent sizes are
        // divided by 100 into the fractional form RelativeCornerSize takes.
        return when (size) {
            is AbsoluteCornerSize -> MaterialAbsoluteCornerSize(toPx(density, size.dp).value)
            is PercentCornerSize -> RelativeCornerSize(size.percent.value / 100)
        }
    }

    @JvmStatic
    fun toLayout(
        context: DynamicContext,
        shape: Shape,
    ): ShapeAppearanceModel {
        // The when is exhaustive over Shape, so a new Shape subtype will not compile here until it
        // gets a branch.
        return when (shape) {
            is CornerBasedShape -> buildPadding(context, shape)
            // The default model has zero-size corners, so the rectangle keeps square edges.
            RectangleShape -> ShapeAppearanceModel()
        }
    }

    private fun buildPadding(
        context: DynamicContext,
        shape: CornerBasedShape,
    ): ShapeAppearanceModel {
        // The context's resources serve as the density for every dp conversion below.
        val density = context.resources

        // Each corner uses family 0, Material's rounded family. For the ltr value, the top-left
        // corner takes topStart; for the rtl value it takes topEnd. The other three corners mirror
        // start and end the same way, so one shape definition follows the layout direction.
        return ShapeAppearanceModel()
            .toBuilder()
            .setTopLeftCorner(
                0,
                toDimension(
                    density = density,
                    size = context.selectValue(
                        ltr = shape.topStart,
                        rtl = shape.topEnd,
                    ),
                ),
            )
            .setTopRightCorner(
                0,
                toDimension(
                    density = density,
                    size = context.selectValue(
                        ltr = shape.topEnd,
                        rtl = shape.topStart,
                    ),
                ),
            )
            .setBottomLeftCorner(
                0,
                toDimension(
                    density = density,
                    size = context.selectValue(
                        ltr = shape.bottomStart,
                        rtl = shape.bottomEnd,
                    ),
                ),
            )
            .setBottomRightCorner(
                0,
                toDimension(
                    density = density,
                    size = context.selectValue(
                        ltr = shape.bottomEnd,
                        rtl = shape.bottomStart,
                    ),
                ),
            )
            .build()
    }
}
