/*
 * Decodes a drawable resource into a Bitmap through the application's resources; an image that
 * cannot be decoded gives null.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util.AppContextHolder;

/**
 * Bitmaps from the app's resources.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(AppContextHolder.get().getResources(), resId);
    }
}
