/*
 * Turns a ShapePainter into a MaterialShapeDrawable: the shape is mapped to a layout for the
 * drawable, then the brush sets its fill colour.
 */
package lorretix

import android.graphics.drawable.Drawable
import app.colors.BrushColors
import app.layout.LayoutMapper
import app.painter.PainterConstants
import app.painter.ShapePainter
import app.painter.SolidColorPainter
import ui.dynamic.DynamicContext
import com.google.android.material.shape.MaterialShapeDrawable

object SvgDrawables {

    fun createDrawable(
        context: DynamicContext,
        painter: ShapePainter
    ): Drawable {
        val layout = LayoutMapper.toLayout(context, painter.shape)
        val drawable = MaterialShapeDrawable(layout)
        applyFill(context, drawable, painter.brush)
        return drawable
    }

    private fun applyFill(
        context: DynamicContext,
        drawable: MaterialShapeDrawable,
        brush: PainterConstants
    ) = when (brush) {
        is SolidColorPainter ->
            BrushColors.bindBrush(context, brush.brush) { argb ->
                drawable.setFillColor(argb)
            }
    }
}
