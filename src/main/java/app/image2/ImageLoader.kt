/*
 * Loads a named drawable into an ImageView through Coil, skipping the request when the view
 * already holds that name.
 */
package app.image2

import android.widget.ImageView
import app.resources.DrawableResolver
import coil.request.ImageRequest
import coil.Coil

/**
 * Loads a drawable into an ImageView with tag-based deduplication.
 */
fun load(view: ImageView, drawableName: String) {
    // Tagging by name means a second load with the same drawableName enqueues nothing.
    setTagIfChanged(view, drawableName) { v, _ ->
        val id = DrawableResolver(v.context).getDrawableId(drawableName)
        val imageLoader = Coil.imageLoader(v.context)
        val builder = ImageRequest.Builder(v.context)
            .data(id)
            .target(v)
        builder.crossfade(true)
        builder.placeholder(DrawableResolver.defaultId)
        imageLoader.enqueue(builder.build())
    }
}
