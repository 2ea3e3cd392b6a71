/*
 * Android view extensions for bitmap capture, focus-deferred actions, snap-aligned scrolling,
 * locale-formatted integers, guarded text updates and turning off the pager's item animation.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager2.widget.ViewPager2
import locale.LocaleProvider
import java.text.NumberFormat

fun View.captureScaledBitmap(): Bitmap {
    val width = this.measuredWidth
    val height = this.measuredHeight
    val viewBitmap = createBitmap(width, height)
    draw(Canvas(viewBitmap))
    // Uses integer division by 4, so a 1080x1921 view becomes 270x480. The view must already be
    // measured, because a zero size fails bitmap creation.
    return viewBitmap.scale(width / 4, height / 4)
}

fun View.runWhenFocused(action: View.() -> Unit) {
    requestFocus()
    if (hasWindowFocus()) {
        action()
    } else {
        val prevListener = onFocusChangeListener
        // Chains to the previous listener and restores it once focus is gained.
        onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            prevListener?.onFocusChange(v, hasFocus)

            if (hasFocus) {
                // The wrapper removes itself before running the action, so the action fires only
                // on the first focus gain.
                onFocusChangeListener = prevListener
                action()
            }
        }
    }
}

fun RecyclerView.scrollToPosition(pos: Int, scrollOffset: SnapHelper) {
    scrollToPosition(pos)
    // The correction is deferred to a posted runnable so the jump can lay out first; if the target
    // view is still missing, no snap adjustment happens.
    post {
        val viewHolder = this.layoutManager?.findViewByPosition(pos) ?: return@post
        val scrollX =
            scrollOffset.calculateDistanceToFinalSnap(layoutManager!!, viewHolder) ?: return@post
        if (scrollX[0] != 0 || scrollX[1] != 0) {
            scrollBy(scrollX[0], scrollX[1])
        }
    }
}

fun TextView.setIntegerText(value: Int) {
    // Formats with the app locale's grouping, so 12345 shows as 12,345 under an English locale.
    text = NumberFormat.getIntegerInstance(LocaleProvider.getLocale(context)).format(value)
}

fun EditText.setTextIfChanged(text: String) {
    // Skips focused fields so that text being typed is not overwritten.
    if (this.text.toString() != text && !hasFocus()) setText(text)
}

/**
 * Only acts when the pager's first child is a RecyclerView; otherwise nothing changes.
 */
fun ViewPager2.disableItemAnimator() {
    (getChildAt(0) as? RecyclerView)?.itemAnimator = null
}
