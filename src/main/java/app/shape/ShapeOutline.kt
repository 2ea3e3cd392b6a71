package app.shape

import android.graphics.Outline
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * The outline of a shape laid out as [layout], for views of any size.
 */
class ShapeOutline(val layout: ShapeAppearanceModel) {
    fun getOutline(width: Int, height: Int, outline: Outline) {
        val drawable = MaterialShapeDrawable(layout)
        drawable.setBounds(0, 0, width, height)
        drawable.getOutline(outline)
    }
}
