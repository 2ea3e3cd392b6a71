package app.ui.binding

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.shape.ShapeOutline

/**
 * Gives a view the outline of its shape, so clipToOutline clips to it.
 */
class ShapeOutlineProvider(private val shapeOutline: ShapeOutline) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        shapeOutline.getOutline(view.width, view.height, outline)
    }
}
