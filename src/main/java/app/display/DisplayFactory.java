/*
 * Reads the display density and font scale from Resources into a Density. For example, density 2.0
 * with font scale 1.15 gives Density(2.0, 1.15). The companion argument is never read.
 */
package app.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.display2.Density;

public abstract class DisplayFactory {
   public static final Density createDisplayParams(Density.Companion companion, Resources resources) {
      DisplayMetrics metrics = resources.getDisplayMetrics();
      float density = metrics.density;
      float fontScale = resources.getConfiguration().fontScale;
      return new Density(density, fontScale);
   }
}
