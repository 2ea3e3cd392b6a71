/*
 * Binds a Material shape, mapped from a Shape by LayoutMapper, onto a view's background drawable.
 * It reuses the drawable when it already has the same shape model. Otherwise it builds a
 * transparent MaterialShapeDrawable and stacks it over the existing background in a LayerDrawable
 * whose shape layer is tagged with SHAPE_LAYER_ID. function2 always styles the shape drawable
 * itself, never the combined layer.
 */
package app.util.compare;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import app.layout.LayoutMapper;
import app.shape.Shape;

import kotlin.jvm.functions.Function2;

import ui.dynamic.DynamicContext;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public abstract class DrawableLayers {

  // Layer id that marks the shape layer added by addLayer2, so a later bind replaces it.
  private static final int SHAPE_LAYER_ID = 0x5a4e0001;

  public static final Drawable bindDrawable(DynamicContext dynamicContext, Drawable drawable, Shape shape, Function2 function2) {
    ShapeAppearanceModel layout = LayoutMapper.toLayout(dynamicContext, shape);
    // A drawable that is already a MaterialShapeDrawable with an equal model is reused, skipping
    // any allocation. A previously layered result is a LayerDrawable, so it falls through to the
    // rebuild path.
    if ((drawable instanceof MaterialShapeDrawable) && ContentComparisons.areEqual(((MaterialShapeDrawable) drawable).getShapeAppearanceModel(), layout)) {
      function2.invoke(dynamicContext, drawable);
      return drawable;
    }
    MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(layout);
    Drawable result = shapeDrawable;
    // A color of 0 is fully transparent, so the fill stays clear unless function2 sets one.
    shapeDrawable.setFillColor(ColorStateList.valueOf(0));
    function2.invoke(dynamicContext, result);
    // Layer the new shape drawable over an existing background
    if (drawable != null) {
      Drawable combined = addLayer2(drawable, result);
      if (combined != null) {
        result = combined;
      }
    }
    return result;
  }

  /**
   * An existing tagged layer is swapped in place, so repeated binds do not keep stacking layers. A
   * plain background, or any LayerDrawable below API 23 where addLayer is unavailable, is wrapped
   * as [background, shape] with index 1 tagged. Otherwise the shape is appended; for example, a
   * two-layer drawable gets it at index 2.
   */
  private static final Drawable addLayer2(Drawable drawable, Drawable drawable2) {
    if (drawable instanceof LayerDrawable && ((LayerDrawable) drawable).findDrawableByLayerId(SHAPE_LAYER_ID) != null) {
      ((LayerDrawable) drawable).setDrawableByLayerId(SHAPE_LAYER_ID, drawable2);
      drawable.invalidateSelf();
    } else if (!(drawable instanceof LayerDrawable) || Build.VERSION.SDK_INT < 23) {
      drawable = new LayerDrawable(new Drawable[] { drawable, drawable2 });
      ((LayerDrawable) drawable).setId(1, SHAPE_LAYER_ID);
    } else {
      int index = ((LayerDrawable) drawable).addLayer(drawable2);
      ((LayerDrawable) drawable).setId(index, SHAPE_LAYER_ID);
    }
    return drawable;
  }

}
