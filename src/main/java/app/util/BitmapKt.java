/*
 * Converts between an Android Bitmap and a WindowKey holding its width, height and raw pixel
 * bytes.
 */
package app.util;

import android.graphics.Bitmap;

import app.browser2.WindowKey;

import java.nio.ByteBuffer;

public abstract class BitmapKt {

    public static final WindowKey toRawImage(Bitmap bitmap) {
        // Sized for every row including padding, e.g. 400 row bytes times 50 rows gives 20000
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(buffer);
        byte[] byteArray = buffer.array();
        return new WindowKey(bitmap.getWidth(), bitmap.getHeight(), byteArray);
    }

    public static final Bitmap toBitmap(WindowKey windowKey) {
        // The key's window id is used as width and its sequence as height, and pixels are read as
        // ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(windowKey.getWindowId(), windowKey.getSequence(), Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(windowKey.getPayload()));
        return bitmap;
    }
}
