/*
 * Adds spacing before the first item and after the last item, and none between items.
 */
package app.browser

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // This is the last index. With a single item both branches match 0 and the first one wins,
        // so only the left spacing applies.
        val itemCount = (parent.adapter?.itemCount ?: 0) - 1

        when (position) {
            0 -> rect.set(spacing, 0, 0, 0)
            itemCount -> rect.set(0, 0, spacing, 0)
            else -> rect.set(0, 0, 0, 0)
        }
    }
}
