/*
 * Builds an indeterminate circular progress indicator and returns its IndicatorFrameLayout
 * wrapper, not the indicator itself. Colors are bound to brush flows, so they change on the view
 * whenever the resolved brush does.
 */
package app.ui.render

import android.content.res.ColorStateList
import android.view.View
import app.colors.BrushColors
import app.dynamic.graphics.Brush
import app.dynamiccontent.view.CircularProgressIndicator as CircularProgressIndicator2
import app.resolve.mapResult
import app.ui.units.toPixels
import bridge.mapper.observeOnView
import ui.dynamic.DynamicContext

object CircularProgressFactory {

    fun createProgressIndicator(context: DynamicContext, node: CircularProgressIndicator2): View {
        val frameLayout = IndicatorFrameLayout(context.view.context)

        val circularProgressIndicator = frameLayout.indicator
        circularProgressIndicator.isIndeterminate = true

        val indicatorColor = node.color.takeIf { it != Brush.Unspecified }
        // With no brush given the indicator keeps its default color, and a null flow from
        // resolveBrush likewise leaves it unbound.
        if (indicatorColor != null) {
            val brushFlow = BrushColors.resolveBrush(context, indicatorColor)
            brushFlow?.observeOnView(context) {
                circularProgressIndicator.setIndicatorColor(it.defaultColor)
            }
        }

        // Thickness comes from strokeWidthValue, while the track color is bound from the
        // background brush.
        circularProgressIndicator.trackThickness = node.strokeWidthValue.toPixels(context.resources2)
        BrushColors
            .resolveBrush(context, node.backgroundColor)
            .mapResult(ColorStateList::getDefaultColor)
            .observeOnView(context) {
                circularProgressIndicator.trackColor = it
            }

        return frameLayout
    }
}
