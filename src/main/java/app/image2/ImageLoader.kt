package app.image2

import android.widget.ImageView
import app.resources.DrawableResolver
import app.image.i_2
import app.action2.a_2

/**
 * Loads a drawable into an ImageView with tag-based deduplication.
 */
fun load(view: ImageView, drawableName: String) {
    // Binding the same drawable name again skips the lookup and the request. The tag holds the
    // name, not the resolved id.
    setTagIfChanged(view, drawableName) { v, _ ->
        val id = DrawableResolver(v.context).getDrawableId(drawableName)
        val imageLoader = a_2.a(v.context)
        val builder = i_2.a_2(v.context)
            .d(id)
            .p(v)
        builder.c(true)
        builder.g(DrawableResolver.DEFAULTS.placeholder())
        imageLoader.a(builder.a())
    }
}
