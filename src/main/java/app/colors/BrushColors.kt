/*
 * Resolves a Brush to a ColorStateList. Hex values, resources and the unspecified case give one
 * fixed value, while conditional brushes give a flow that is re-resolved on each emission.
 * bindBrush delivers the results to a view callback.
 */
package app.colors

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.dynamic.graphics.Brush
import app.resolve.FlowResult
import app.resolve.toFlow
import app.resolve.wrapFlow
import app.resolve.wrapValue
import app.semantics.flow.combineFlows
import bridge.mapper.observeOnView
import kotlinx.coroutines.flow.flatMapLatest
import ui.dynamic.DynamicContext

object BrushColors {

/**
 * getIdentifier returns 0 for an unknown name, and takeIf maps that to null so the throw below
 * fires.
 */
private fun resolveColorResource(context: DynamicContext, provider: Brush.Resource): ColorStateList {
    val id =
        context.view.resources.getIdentifier(provider.value, "color", context.view.context.packageName)
            .takeIf { it != 0 }
    return id?.let { ContextCompat.getColorStateList(context.view.context, it) }
        ?: throw IllegalArgumentException("Can't find color with id `${provider.value}`")
}

/**
 * parseColor throws IllegalArgumentException on unrecognised color strings.
 */
private fun fromHexColor(context: DynamicContext, provider: Brush.Value): ColorStateList =
    ColorStateList.valueOf(Color.parseColor(provider.value))

fun resolveBrush(context: DynamicContext, provider: Brush): FlowResult<ColorStateList> = when (provider) {
    // An unspecified brush falls back to solid red.
    Brush.Unspecified -> Color.RED.let { ColorStateList.valueOf(it) }.wrapValue()

    is Brush.Value -> fromHexColor(context, provider).wrapValue()

    is Brush.Resource -> resolveColorResource(context, provider).wrapValue()

    is Brush.Conditional -> {
        // flatMapLatest drops the previous brush's resolution as soon as a new brush is emitted.
        context.conditionHandlerUseCase.combineFlows(provider.value)
            .flatMapLatest { resolveBrush(context, it).toFlow() }
            .wrapFlow()
    }

}

fun bindBrush(context: DynamicContext, provider: Brush, block: (ColorStateList?) -> Unit) {
    observeOnView(context, resolveBrush(context, provider), block)
}
}
