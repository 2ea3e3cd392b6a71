/*
 * Callback that takes a view, its window insets and two Rects, and returns the insets to use.
 */
package app.image2;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsAdjuster {
    WindowInsetsCompat adjustInsets(View param1, WindowInsetsCompat param2, Rect param3, Rect param4);
}
