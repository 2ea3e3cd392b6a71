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
import z6.a_2
import z6.c_2
import z6.i_2
import z6.k_2

object LayoutMapper {

    /**
     * Absolute sizes become pixels using density; percent sizes are divided by 100.
     */
    private fun toDimension(
        density: Density,
        size: CornerSize,
    ): c_2 {
        return when (size) {
            is AbsoluteCornerSize -> a_2(toPx(density, size.dp).value)
            is PercentCornerSize -> i_2(size.percent.value / 100)
        }
    }

    /**
     * Exhaustive over Shape: corner-based shapes get per-corner sizes, while a rectangle gets
     * defaults.
     */
    fun toLayout(
        context: DynamicContext,
        shape: Shape,
    ): k_2 {
        return when (shape) {
            is CornerBasedShape -> buildPadding(context, shape)
            // Nothing is set, so no corner sizes apply.
            RectangleShape -> k_2()
        }
    }

    private fun buildPadding(
        context: DynamicContext,
        shape: CornerBasedShape,
    ): k_2 {
        // Supplies the density for converting dp corner sizes to pixels.
        val density = context.resources2

        // Each setter gets the start or end corner by layout direction, so right-to-left mirrors
        // topStart with topEnd and bottomStart with bottomEnd.
        return k_2()
            .v()
            .y(
                0,
                toDimension(
                    density = density,
                    size = context.selectValue(
                        ltr = shape.topStart,
                        rtl = shape.topEnd,
                    ),
                ),
            )
            .C(
                0,
                toDimension(
                    density = density,
                    size = context.selectValue(
                        ltr = shape.topEnd,
                        rtl = shape.topStart,
                    ),
                ),
            )
            .q(
                0,
                toDimension(
                    density = density,
                    size = context.selectValue(
                        ltr = shape.bottomStart,
                        rtl = shape.bottomEnd,
                    ),
                ),
            )
            .u(
                0,
                toDimension(
                    density = density,
                    size = context.selectValue(
                        ltr = shape.bottomEnd,
                        rtl = shape.bottomStart,
                    ),
                ),
            )
            .m()
    }
}
