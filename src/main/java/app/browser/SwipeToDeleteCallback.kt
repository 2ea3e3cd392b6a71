/*
 * Reports vertical swipes on window image items as removals by passing the item's entry id to the
 * callback. Dragging is turned off.
 */
package app.browser

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import image.fetch.ImageListAdapter

class SwipeToDeleteCallback(
    private val onSwipe: (windowId: Long) -> Unit
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.UP or ItemTouchHelper.DOWN
) {

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
        // Swipes on other holder types are dropped without calling back.
        if (viewHolder is ImageListAdapter.ImageViewHolder) {
            onSwipe(viewHolder.entryId)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false
}
