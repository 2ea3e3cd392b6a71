package app.ui.drawable

import android.graphics.drawable.Drawable
import app.shape.Shape
import app.util.compare.DrawableLayers
import com.google.android.material.shape.MaterialShapeDrawable
import ui.dynamic.DynamicContext

/**
 * Kotlin form of [DrawableLayers.bindDrawable]: a shape drawable of [shape] over [background],
 * set up by [block].
 */
fun DynamicContext.bindDrawable(
    background: Drawable?,
    shape: Shape,
    block: (DynamicContext, MaterialShapeDrawable) -> Unit,
): Drawable = DrawableLayers.bindDrawable(this, background, shape) { ctx: Any?, drawable: Any? ->
    block(ctx as DynamicContext, drawable as MaterialShapeDrawable)
}
