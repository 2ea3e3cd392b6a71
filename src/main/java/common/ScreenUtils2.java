package common;

import android.content.res.Resources;

/** Size of the screen in pixels. */
public final class ScreenUtils2 {

    private ScreenUtils2() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
