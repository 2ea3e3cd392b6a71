package windowinsets

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Sets an insets listener that gets the padding and margins the view had before any insets were
 * applied, then asks for insets.
 */
fun View.applyInsetsListener(
    block: (view: View, insets: WindowInsetsCompat, initialPadding: Rect, initialMargin: Rect) -> WindowInsetsCompat
) {
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    val margins = layoutParams as? ViewGroup.MarginLayoutParams
    val initialMargin = Rect(
        margins?.leftMargin ?: 0, margins?.topMargin ?: 0,
        margins?.rightMargin ?: 0, margins?.bottomMargin ?: 0
    )
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding, initialMargin)
    }
    ViewCompat.requestApplyInsets(this)
}
