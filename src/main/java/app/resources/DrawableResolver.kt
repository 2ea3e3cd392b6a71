/*
 * Looks up drawable ids by name in the app's package, falling back to a fixed default for empty
 * names.
 */
package app.resources

import android.content.Context
import java.util.Locale

internal class DrawableResolver(private val context: Context) {

    companion object Defaults {
        val defaultId: Int
            get() = R.drawable.default_drawable
    }

    val defaultDrawableId
        get() = defaultId

    fun getDrawableId(name: String) = when {
        // The name is lowercased first; getIdentifier returns 0 for unknown names.
        name.isNotEmpty() -> context.resources
            .getIdentifier(name.lowercase(Locale.getDefault()), "drawable", context.packageName)
        else -> defaultId
    }


}
