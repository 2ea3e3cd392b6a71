package views

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableResolver
import app.server2.Server

/**
 * The server's flag, named by its country code.
 */
val Server.flag: String
    get() = country

/**
 * Shows the flag drawable named by [flag]; an unknown name shows the default drawable.
 */
fun ImageView.load(flag: String) {
    val resolver = DrawableResolver(context)
    val id = resolver.getDrawableId(flag)
    setImageResource(if (id != 0) id else resolver.defaultDrawableId)
}

/**
 * Sets the text with a short fade, and only when it changes.
 */
fun TextView.setTextAnimated(@StringRes resId: Int) {
    val text = context.getText(resId)
    animate().cancel()
    if (text == this.text) {
        animate().alpha(1f).setDuration(FADE_MILLIS).start()
        return
    }
    animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction {
        this.text = text
        animate().alpha(1f).setDuration(FADE_MILLIS).start()
    }.start()
}

/**
 * The list shows its rows side by side, one column each: [configure] installs a layout manager
 * with that span count whenever the count changes.
 */
fun RecyclerView.loadData(rows: List<*>, configure: (RecyclerView, Int) -> Unit) {
    val spanCount = rows.size.coerceAtLeast(1)
    if ((layoutManager as? GridLayoutManager)?.spanCount != spanCount) {
        configure(this, spanCount)
    }
}

private const val FADE_MILLIS = 150L
