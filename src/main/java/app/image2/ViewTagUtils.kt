/*
 * Holds view helpers: one runs an action only when a value differs from the one stored in a view
 * tag, the other installs a window-insets listener fed with the view's padding and margins as
 * captured at setup, and requests insets once the view is attached.
 */
package app.image2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.resources.ViewTagKeys

fun applyInsets(view: View, adjuster: InsetsAdjuster) {
    // Captured before the listener so each dispatch sees the original values, not ones an earlier
    // adjustment changed.
    val initialPadding = paddingRect(view)
    val initialMargins = marginRect(view)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        adjuster.adjustInsets(v, insets, initialPadding, initialMargins)
    }
    requestApplyInsetsWhenAttached(view)
}

/**
 * Stores [value] as the view's tag under [key] and runs [action] only when it differs from the stored one.
 */
fun <V : View, T> setTagIfChanged(
    view: V,
    value: T,
    key: Int = ViewTagKeys.BOUND_VALUE,
    action: (V, T) -> Unit
) {
    // Uses equals: a null value on an untagged view runs nothing, since null != null is false.
    if (view.getTag(key) != value) {
        view.setTag(key, value)
        action(view, value)
    }
}

private fun paddingRect(view: View): Rect =
    Rect(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom
    )

private fun marginRect(view: View): Rect {
    // Requires layoutParams to be MarginLayoutParams; otherwise the cast throws.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    return Rect(
        params.leftMargin,
        params.topMargin,
        params.rightMargin,
        params.bottomMargin
    )
}

private fun requestApplyInsetsWhenAttached(view: View) {
    if (ViewCompat.isAttachedToWindow(view)) {
        ViewCompat.requestApplyInsets(view)
    } else {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // Removed first so the request fires only on the first attach.
                view.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(view)
            }

            override fun onViewDetachedFromWindow(view: View) {
                // no-op
            }
        })
    }
}
