package image.fetch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browser2.WindowKey
import app.browser2.WindowState
import app.connection.ui2.ConnectionDiffCallback
import app.databinding.ImageItemBinding
import app.image.i_2
import app.action2.b_2
import app.action2.e_2

class ImageListAdapter(private val context: Context, private val onClick: Function1<Long, Unit>) : ListAdapter<WindowState, ImageListAdapter.ImageViewHolder>(ConnectionDiffCallback) {
    companion object {
    }

    // Adapter-owned loader with the fetcher for WindowKey data registered.
    private val scopeLazy: Lazy<e_2> = lazy {
        // Built on the first bind, once per adapter; lazy's default synchronized mode keeps
        // concurrent first reads from building two loaders.
        val builder = e_2.a_2(context)
        val moduleBuilder = b_2.a_2()
        moduleBuilder.c(DrawableFetcher(), WindowKey::class.java)
        builder.e(moduleBuilder.d()).b()
    }

    private fun resolveScope(): e_2 {
        return scopeLazy.value

    }

    inner class ImageViewHolder(private val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {


        /**
         * Stays -1 until the first bind, so a click before binding reports -1.
         */
        private var itemId: Long = -1L


        init {

            // Set once per holder. itemId is read at click time, so a recycled holder reports the
            // item it currently shows.
            binding.image.setOnClickListener { view -> onImageClick(this@ImageListAdapter, this, view) }

        }

        fun bind(item: WindowState) {
            itemId = item.id
            val imageView = binding.image
            val screenshot = item.screenshot
            resolveScope().a(i_2.a_2(imageView.context).d(screenshot).p(imageView).a())

        }


        private fun onImageClick(adapter: ImageListAdapter, holder: ImageListAdapter.ImageViewHolder, view: View) {
            adapter.onClick.invoke(holder.itemId)

        }

        /**
         * Get the entry ID for this holder
         */
        fun getEntryId(): Long {
            return itemId
        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageItemBinding.inflate(inflater, parent, false)
        return ImageViewHolder(binding)

    }


    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val currentItem = getItem(position)

        holder.bind(currentItem)


    }

}
