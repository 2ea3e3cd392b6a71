package image.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.browser2.WindowKey;
import app.util.BitmapKt;

import coil.size.Size;

import lu.d_2;

import app.imagedecode.m_2;

import y1.e_2;
import y1.g_2;

public final class DrawableFetcher implements g_2 {

  public Object fetch(u1.a_2 pool, WindowKey window, Size size, m_2 options, d_2 continuation) {
    // Renders the window into a new bitmap on every fetch and wraps it with the resources from
    // options.
    return new e_2(createDrawable(BitmapKt.toBitmap(window), options.e().getResources()), false, w1.e_2.MEMORY);
  }

  private BitmapDrawable createDrawable(Bitmap bitmap, Resources resources) {
    return new BitmapDrawable(resources, bitmap);
  }

  @Override
  public boolean a(Object data) {
    // a, b and c cast data to WindowKey, so any other data type throws ClassCastException.
    return isCacheable((WindowKey) data);
  }

  @Override
  public String b(Object data) {
    return getMemoryKey((WindowKey) data);
  }

  @Override
  public Object c(u1.a_2 pool, Object data, Size size, m_2 options, d_2 continuation) {
    return fetch(pool, (WindowKey) data, size, options, continuation);
  }

  public boolean isCacheable(WindowKey window) {
    return g_2.a_2.a(this, window);
  }

  /**
   * Returning null gives no memory cache key for any window.
   */
  public String getMemoryKey(WindowKey window) {
    return null;
  }
}
