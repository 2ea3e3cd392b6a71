/*
 * Tells a RecyclerView DiffUtil how to compare WindowState entries: identity by id, content by
 * equality, except that two HomeWindow entries always count as unchanged.
 */
package app.connection.ui2

import androidx.recyclerview.widget.DiffUtil
import app.browser2.WindowState

object ConnectionDiffCallback : DiffUtil.ItemCallback<WindowState>() {

    override fun areItemsTheSame(oldItem: WindowState, newItem: WindowState): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WindowState, newItem: WindowState): Boolean {
        return if (oldItem is WindowState.HomeWindow && newItem is WindowState.HomeWindow) {
            true
        } else oldItem == newItem
    }
}
