/*
 * Reserves space after each RecyclerView item and paints a divider drawable into it for items
 * accepted by itemFilter. getItemOffsets adds the drawable's intrinsic height below the item in
 * vertical orientation, or its intrinsic width to the right otherwise. onDraw paints matching
 * dividers in that gap, across the list's full cross-axis extent or only its padded area when
 * clipToPadding is set. A single bounds Rect is overwritten for each child while drawing.
 */
package app.decor

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerDecoration(
    private val divider: Drawable,
    private val itemFilter: RecyclerItemPredicate,
    private var orientation: Int,
) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (orientation == RecyclerView.VERTICAL) {
            // This is Rect.set(0, 0, 0, intrinsicHeight). It runs for every item without
            // consulting itemFilter, so rejected items still get an empty gap.
            outRect[0, 0, 0] = divider.intrinsicHeight
        } else {
            outRect[0, 0, divider.intrinsicWidth] = 0
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager nothing is drawn, though offsets are still reserved.
        parent.layoutManager ?: return

        // A vertical list stacks items, so its dividers are horizontal lines; a horizontal list
        // gets vertical lines.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(canvas, parent)
        } else {
            drawVertical(canvas, parent)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int

        // Clipping to the padded area keeps dividers out of the padding when items scroll beneath
        // it.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, top, parent.width - parent.paddingRight,
                bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (itemFilter.hasNextItem(child, parent)) {
                parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
                // Adding the rounded translation keeps the divider with an animating item. For
                // example, right 300, translationX 12.4 and intrinsicWidth 2 give edges 310 to
                // 312.
                val rightEdge = bounds.right + child.translationX.roundToInt()
                val leftEdge = rightEdge - divider.intrinsicWidth
                divider.setBounds(leftEdge, top, rightEdge, bottom)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight

            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (itemFilter.hasNextItem(child, parent)) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                val originBottom = bounds.bottom + child.translationY.roundToInt()
                // The divider fills the bottom intrinsicHeight pixels of the decorated bounds,
                // which is the gap reserved by getItemOffsets. For example, bottom 500 and height
                // 4 give 496 to 500.
                val originTop = originBottom - divider.intrinsicHeight
                divider.setBounds(left, originTop, right, originBottom)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }

    companion object
}
