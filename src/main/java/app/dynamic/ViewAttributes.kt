package app.dynamic

import android.view.View
import ui.dynamic.DynamicContext

/**
 * Gives a view built for [context] the layout direction of the context's configuration, the one
 * the renderer resolves start/end values with (see ui.dynamic.selectByLayoutDirection), so the
 * view lays out in the same direction its values were chosen for.
 */
fun View.applyAttributes(context: DynamicContext) {
    layoutDirection = context.view.resources.configuration.layoutDirection
}
