/*
 * Lets an activity's content draw behind the system bars on API 21 and later, and does nothing on
 * older versions.
 */
package app.window;

import android.app.Activity;
import android.os.Build;

import androidx.core.view.WindowCompat;

public abstract class WindowUtilsKt {
   public static final void drawBehindSystemBars(Activity activity) {
      if (Build.VERSION.SDK_INT >= 21) {
         WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
      }

   }
}
