/*
 * Shows a list of WindowState items as images in a RecyclerView and diffs updates with
 * ConnectionDiffCallback. Each holder loads its item's screenshot through one ImageLoader owned by
 * the adapter and built on first use. When its image is tapped, the holder reports the bound
 * item's id to onClick, so bind must run before a click carries a real id.
 */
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
import coil.request.ImageRequest
import coil.ComponentRegistry
import coil.ImageLoader

class ImageListAdapter(private val context: Context, private val onClick: Function1<Long, Unit>) : ListAdapter<WindowState, ImageListAdapter.ImageViewHolder>(ConnectionDiffCallback) {
    companion object {
    }

    // Adapter-owned loader with the fetcher for WindowKey data registered.
    private val scopeLazy: Lazy<ImageLoader> = lazy {
        // Built on the first bind and reused for every later request, so all holders share one
        // loader.
        val builder = ImageLoader.Builder(context)
        val moduleBuilder = ComponentRegistry.Builder()
        // The cast lets the fetcher register for WindowKey, and requests whose data is a WindowKey
        // are routed to it.
        moduleBuilder.add(DrawableFetcher() as coil.fetch.Fetcher<WindowKey>, WindowKey::class.java)
        builder.componentRegistry(moduleBuilder.build()).build()
    }

    private fun resolveScope(): ImageLoader {
        return scopeLazy.value

    }

    inner class ImageViewHolder(private val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {


        /**
         * Holds -1 until bind runs, so a tap before binding reports -1.
         */
        private var itemId: Long = -1L


        init {

            // Set once per holder. itemId is read at tap time, so a recycled holder reports the
            // item it was bound to last.
            binding.image.setOnClickListener { view -> onImageClick(this@ImageListAdapter, this, view) }

        }

        fun bind(item: WindowState) {
            itemId = item.id
            val imageView = binding.image
            val screenshot = item.screenshot
            resolveScope().enqueue(ImageRequest.Builder(imageView.context).data(screenshot).target(imageView).build())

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
