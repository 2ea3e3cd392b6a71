package app.browser

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.browser2.WindowState
import app.util.scrollToPosition as scrollAndSnap
import image.fetch.ImageListAdapter

/** Scrolls the list to position and lines it up with snapHelper. */
internal fun scrollToPosition(recyclerView: RecyclerView, position: Int, snapHelper: SnapHelper) =
    recyclerView.scrollAndSnap(position, snapHelper)

/** Submits the windows of an untyped list; onCommitted runs once the list is applied. */
internal fun ImageListAdapter.submitList(list: List<*>, onCommitted: () -> Unit) =
    submitList(list.filterIsInstance<WindowState>()) { onCommitted() }
