package imageloader

import android.net.Uri
import app.util.AppContextHolder
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.Target

/**
 * Loads remote ad images with the app's Coil image loader into a [Target].
 */
object ImageBinder {

    /**
     * Enqueues the load of [uri]; [target] hears start, success or error on the main thread.
     */
    fun load(target: Target, uri: Uri) {
        val context = AppContextHolder.context
        val request = ImageRequest.Builder(context)
            .data(uri)
            .target(target)
            .build()
        context.imageLoader.enqueue(request)
    }
}
