package app.ui.painter

import android.graphics.drawable.Drawable
import app.painter.ScreenContext
import app.painter.ShapePainter
import app.painter.SvgPainter
import lorretix.PictureDrawables
import lorretix.SvgDrawables
import ui.dynamic.DynamicContext

/**
 * The drawable a painter paints: a filled shape, or a picture of the SVG.
 */
suspend fun DynamicContext.create(painter: ScreenContext): Drawable = when (painter) {
    is ShapePainter -> SvgDrawables.createDrawable(this, painter)
    is SvgPainter -> PictureDrawables.loadPicture(this, painter)
}
