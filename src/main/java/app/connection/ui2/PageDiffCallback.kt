package app.connection.ui2

import androidx.recyclerview.widget.DiffUtil
import app.browser2.WindowState

/**
 * Pages of the window pager: a window keeps its page while its state changes, since the page's
 * fragment renders that state itself. FragmentStateAdapter cannot rebind a page in place.
 */
object PageDiffCallback : DiffUtil.ItemCallback<WindowState>() {

    override fun areItemsTheSame(oldItem: WindowState, newItem: WindowState): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: WindowState, newItem: WindowState): Boolean = areItemsTheSame(oldItem, newItem)
}
