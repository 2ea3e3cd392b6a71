/*
 * Binds painter-style modifiers onto a DynamicContext's view. applyBackground dispatches on the
 * modifier type. A background painter replaces view.background. A border passes the current
 * background and shape to bindDrawable and binds the stroke width and colour. An indication goes
 * to applyRipple, and a painter modifier sets an ImageView's scale type and drawable.
 */
package app.ui.binding

import android.widget.ImageView
import app.dynamic.ripple.applyRipple
import app.modifier.BackgroundModifier
import app.modifier.BaseIndicationModifier
import app.modifier.BorderModifier
import app.modifier.IndicationModifier
import app.modifier.PainterModifier
import app.painter.PainterConstants
import app.painter.SolidColorPainter
import app.resolve.mapped
import app.scale.ContentScale
import app.colors.BrushColors
import app.ui.drawable.bindDrawable
import ui.dynamic.DynamicContext
import app.ui.painter.create
import app.ui.units.toPx
import bridge.mapper.action
import bridge.mapper.observeOnView
import com.google.android.material.shape.MaterialShapeDrawable

private suspend fun DynamicContext.applyPainter(modifier: PainterModifier) {
  // Only ImageView can take a painter; any other view type throws.
  if (view is ImageView) {
    val imageView = view as ImageView

    // Maps each content scale one-to-one onto an ImageView.ScaleType.
    imageView.scaleType = when (modifier.contentScale) {
      ContentScale.Crop -> ImageView.ScaleType.CENTER_CROP
      ContentScale.Fit -> ImageView.ScaleType.FIT_CENTER
      ContentScale.Inside -> ImageView.ScaleType.CENTER_INSIDE
      // None draws the image unscaled, centred in the view.
      ContentScale.None -> ImageView.ScaleType.CENTER
      ContentScale.FillBounds -> ImageView.ScaleType.FIT_XY
    }

    imageView.setImageDrawable(create(modifier.painter))
  } else {
    throw IllegalArgumentException("PainterModifier can be applied only to `ImageView`")
  }
}

internal suspend fun applyBackground(ctx: DynamicContext, modifier: BaseIndicationModifier) {
  when (modifier) {
    is BackgroundModifier -> {
      ctx.view.background = ctx.create(modifier.painter)
    }
    is BorderModifier -> {
      ctx.applyBackgroundModifier(modifier)
    }
    is IndicationModifier -> {
      with(ctx) { applyRipple(modifier.indication) }
    }
    is PainterModifier -> {
      ctx.applyPainter(modifier)
    }
  }
}

internal fun DynamicContext.applyBackgroundModifier(modifier: BorderModifier) {
  // The lambda gets the context and the stroke drawable; the width is observed and the brush is
  // bound to it.
  view.background = bindDrawable(view.background, modifier.shape) { ctx, stroke ->
    val width = ctx
      .action(modifier.width)
      .mapped { width -> ctx.resources.toPx(width).value }
    ctx.observeOnView(width) { px ->
      stroke.strokeWidth = px
    }
    stroke.applyBrush(ctx, modifier.brush)
  }
}

/**
 * SolidColorPainter is the only brush handled; its colour is bound to strokeColor through
 * BrushColors.
 */
private fun MaterialShapeDrawable.applyBrush(ctx: DynamicContext, brush: PainterConstants) = when (brush) {
  is SolidColorPainter -> BrushColors.bindBrush(ctx, brush.brush) { strokeColor = it }
}
