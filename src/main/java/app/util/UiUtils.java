/*
 * Shows or hides the soft keyboard and measures the usable screen width, taking window metrics on
 * API 30 and later and display metrics before that.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;

public abstract class UiUtils {

    public static final void hideKeyboard(Context context, View view) {
        // If the input method service is missing, both keyboard calls do nothing.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputMethodManager != null) {
            // A null view gives a null window token.
            IBinder iBinder = view != null ? view.getWindowToken() : null;
            inputMethodManager.hideSoftInputFromWindow(iBinder, 0);
        }
    }

    public static final void showKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public static final int getScreenWidth(Activity activity) {
        Insets insets;
        int width;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            // Insets are taken ignoring visibility, so system bars are subtracted even while
            // hidden; e.g. bounds 1080 wide with left and right insets 0 and 126 give 954.
            insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            width = windowMetrics.getBounds().width() - insets.left - insets.right;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Older versions report the display's width directly, with no insets subtracted here.
            width = metrics.widthPixels;
        }
        return width;
    }
}
