/*
 * Loads a drawable resource as a Bitmap on the IO dispatcher through Coil's shared image loader,
 * caching it only in memory under the given name.
 */
package drawables

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * The name defaults to the resource id as text. Two resources given the same name share one memory
 * cache entry. Returns null when the result carries no drawable.
 */
suspend fun loadDrawable(context: Context, resId: Int, name: String = resId.toString()): Bitmap? =
    withContext(Dispatchers.IO) {
        val request = ImageRequest.Builder(context)
            .data(resId)
            .diskCachePolicy(CachePolicy.DISABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .memoryCacheKey(name)
            .build()

        val imageLoader = Coil.imageLoader(context)

        val result = imageLoader.execute(request)

        // A failure is logged, not thrown, and whatever drawable the error result carries is still
        // converted below.
        if (result is ErrorResult) {
            AppLog.error(result.throwable, "an error occurred during image resource loading")
        }

        result.drawable?.toBitmap()
    }
