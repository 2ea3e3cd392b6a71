package app.image

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/** The request an image result answers (Coil's request). */
typealias ImageRequest = coil.request.ImageRequest

/**
 * Outcome of an image request (as Coil's ImageResult): the drawable, if any, and its request.
 */
abstract class ImageResult {
    abstract val drawable: Drawable?
    abstract val request: ImageRequest

    /**
     * How a successful result was produced: its memory cache key, whether it was sampled down,
     * where it came from, and whether a placeholder key was present.
     */
    data class Metadata(
        val memoryCacheKey: MemoryCache.Key?,
        val isSampled: Boolean,
        val dataSource: DataSource,
        val isPlaceholderMemoryCacheKeyPresent: Boolean,
    )
}
