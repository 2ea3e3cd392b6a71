package image

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Binds drawable resources to ImageViews (see app.image.ImageBinder, which does the loading).
 */
object ImageBinder {

    @JvmStatic
    fun bind(view: ImageView, @DrawableRes resId: Int) {
        app.image.ImageBinder.load(view, resId)
    }
}
