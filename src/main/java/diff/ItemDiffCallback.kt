/*
 * Lets DiffUtil match bookmarks by URL, and rebind a matched row only when the old and new
 * bookmarks are not equal.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import app.browser2.Bookmark

object ItemDiffCallback : DiffUtil.ItemCallback<Bookmark>() {

    override fun areItemsTheSame(oldItem: Bookmark, newItem: Bookmark): Boolean =
        oldItem.url == newItem.url

    override fun areContentsTheSame(oldItem: Bookmark, newItem: Bookmark): Boolean =
        oldItem == newItem
}
