/*
 * Adds a ripple touch effect to the view held by a DynamicContext. For a ripple indication, a
 * MaterialShapeDrawable is built with the requested corner radius, turned into a ripple drawable
 * and stored in the view's foreground, or in its background where no foreground exists. On API 21
 * and later this is a RippleDrawable whose content is the drawable already in that slot. Earlier
 * versions fill the shape with the ripple color and layer it over that drawable. Colors are
 * applied through a callback from BrushColors.bindBrush.
 */
package app.dynamic.ripple

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.os.Build.VERSION_CODES.M
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.drawable.DrawableCompat
import app.colors.BrushColors
import app.dynamic.graphics.Brush
import app.layout.LayoutMapper
import app.shape.RoundedCornerShape
import indicationtype.IndicationType
import indicationtype.NoneIndicationType
import indicationtype.RippleIndicationType
import com.google.android.material.shape.MaterialShapeDrawable
import ui.dynamic.DynamicContext

/**
 * Used in place of Brush.Unspecified, looked up as a resource name.
 */
private val defaultRippleColor = Brush.Resource("mtrl_btn_ripple_color")

context(context: DynamicContext)
fun applyRipple(rippleType: IndicationType) {
    // NoneIndicationType leaves the view's drawables as they are.
    when (rippleType) {
        NoneIndicationType -> Unit
        is RippleIndicationType -> {
            applyRippleDrawable(rippleType)
        }
    }
}

context(context: DynamicContext)
private fun applyRippleDrawable(rippleType: RippleIndicationType) {
    val layout = LayoutMapper.toLayout(context, RoundedCornerShape(rippleType.cornerRadius))
    val shape = MaterialShapeDrawable(layout)
    val rippleDrawable = shape.createRippleDrawable(rippleType)
    context.view.setForegroundOrBackground(rippleDrawable)
}

// Outside FrameLayout, a view's foreground is only available from API 23.
private fun View.getForegroundOrBackground(): Drawable? {
    return when {
        this is FrameLayout -> foreground
        SDK_INT >= M -> foreground
        else -> background
    }
}

/**
 * Writes the same slot that getForegroundOrBackground reads, so the ripple replaces the drawable
 * it wraps as content.
 */
private fun View.setForegroundOrBackground(drawable: Drawable?) {
    when {
        this is FrameLayout -> foreground = drawable
        SDK_INT >= M -> foreground = drawable
        else -> background = drawable
    }
}

context(context: DynamicContext)
private fun MaterialShapeDrawable.createRippleDrawable(rippleType: RippleIndicationType): Drawable {
    // An unspecified brush falls back to the default button ripple color.
    val brush = rippleType.color.let { if (it == Brush.Unspecified) defaultRippleColor else it }
    return when {
        SDK_INT >= LOLLIPOP -> {
            DrawableCompat.setTint(this, Color.WHITE)
            // A transparent color list is a placeholder until the bound brush color is passed to
            // setColor.
            val stateList = ColorStateList.valueOf(Color.TRANSPARENT)
            RippleDrawable(
                stateList,
                context.view.getForegroundOrBackground(),
                takeIf { rippleType.isBounded }
            ).apply {
                brush.applyRippleColor {
                    setColor(it)
                }
            }
        }
        else -> {
            brush.applyRippleColor {
                setFillColor(it)
            }
            val currentBackground = context.view.getForegroundOrBackground()
            // If the view has no current drawable, the null result makes the elvis return the
            // filled shape alone.
            if (currentBackground != null) {
                LayerDrawable(arrayOf(currentBackground, this))
            } else {
                null
            }
        }
    } ?: this
}

context(context: DynamicContext)
private fun Brush.applyRippleColor(onColor: (ColorStateList) -> Unit) {
    // A null color list is ignored, so the drawable keeps its earlier color; any other list is
    // converted by the Material ripple utility before it is passed on.
    BrushColors.bindBrush(context, this) { list ->
        if (list != null) onColor(com.google.android.material.ripple.RippleUtils.convertToRippleDrawableColor(list))
    }
}
