package app.image

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap
import coil.Coil

/**
 * Loads the drawable resource [resId] through Coil and returns it as a software bitmap, or null
 * when the request fails.
 */
suspend fun Context.loadBitmap(@DrawableRes resId: Int): Bitmap? {
    val request = coil.request.ImageRequest.Builder(this)
        .data(resId)
        .allowHardware(false)
        .build()
    return Coil.imageLoader(this).execute(request).drawable?.toBitmap()
}
