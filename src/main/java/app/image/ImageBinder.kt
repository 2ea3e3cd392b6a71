package app.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.resources.DrawableResolver
import coil.Coil

/**
 * Loads drawable resources into ImageViews through Coil.
 */
object ImageBinder {

    /**
     * Loads [resId] into [view] with a crossfade; the default drawable shows while it loads.
     */
    @JvmStatic
    fun load(view: ImageView, @DrawableRes resId: Int) {
        val request = coil.request.ImageRequest.Builder(view.context)
            .data(resId)
            .target(view)
            .crossfade(true)
            .placeholder(DrawableResolver.defaultId)
            .build()
        Coil.imageLoader(view.context).enqueue(request)
    }
}
