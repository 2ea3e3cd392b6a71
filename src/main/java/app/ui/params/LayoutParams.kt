package app.ui.params

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.dynamiccontent.view.Box
import app.dynamiccontent.view.ConstraintLayout as ConstraintLayout2
import app.dynamiccontent.view.ElementListBase

/**
 * Fresh wrap-content layout params of the view type that this container element is built as
 * (FrameLayout for Box, ConstraintLayout for ConstraintLayout); modifiers may resize them later.
 */
fun ElementListBase.layoutParamsOf(): ViewGroup.LayoutParams = when (this) {
    is Box -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    is ConstraintLayout2 -> ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
