/*
 * Turns a list of bookmarks into tiles built in code, with no layout file. The list comes through
 * the inherited submitList, and BookmarkDiff decides which rows to rebind. onCreateViewHolder only
 * builds empty views. onBindViewHolder fills them and sets the click for the bookmark now at that
 * position.
 */
package tiles

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browser2.Bookmark

/**
 * Home-page grid of bookmark tiles (icon over title); a click hands the bookmark to onClick.
 */
class TilesAdapter(
    private val onClick: (Bookmark) -> Unit,
) : ListAdapter<Bookmark, TilesAdapter.TileViewHolder>(BookmarkDiff) {

    object BookmarkDiff : DiffUtil.ItemCallback<Bookmark>() {
        /**
         * Bookmarks with the same URL count as one item, so a changed title or icon rebinds that
         * tile in place rather than removing and re-adding it.
         */
        override fun areItemsTheSame(oldItem: Bookmark, newItem: Bookmark) = oldItem.url == newItem.url
        override fun areContentsTheSame(oldItem: Bookmark, newItem: Bookmark) = oldItem == newItem
    }

    class TileViewHolder(
        root: LinearLayout,
        val icon: ImageView,
        val title: TextView,
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val icon = ImageView(context)
        val title = TextView(context).apply { gravity = Gravity.CENTER; maxLines = 1 }
        root.addView(icon)
        root.addView(title)
        return TileViewHolder(root, icon, title)
    }

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        val bookmark = getItem(position)
        holder.icon.setImageResource(bookmark.iconResId)
        holder.title.text = bookmark.title
        // Setting the listener again on each bind means a recycled view calls back with the
        // bookmark it now shows.
        holder.itemView.setOnClickListener { onClick(bookmark) }
    }
}
