/*
 * DiffUtil treats rows as the same item when they hold the identical ConnectMode reference, and as
 * unchanged when the whole ConnectModeItem is equal.
 */
package app.list.diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares adapter list entries for RecyclerView diffing.
 */
internal object CellDiffCallback : DiffUtil.ItemCallback<ConnectModeItem>() {
    override fun areItemsTheSame(oldItem: ConnectModeItem, newItem: ConnectModeItem): Boolean {
        return oldItem.connectMode === newItem.connectMode
    }

    override fun areContentsTheSame(oldItem: ConnectModeItem, newItem: ConnectModeItem): Boolean {
        return oldItem == newItem
    }
}
