/*
 * Lets the Coil image loader turn a WindowKey into an image. The typed fetch converts the key to a
 * Bitmap with BitmapKt.toBitmap and wraps it in a BitmapDrawable using the request's resources.
 * The generic handles, key and fetch overrides cast their data to WindowKey and delegate to the
 * typed methods.
 */
package image.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.browser2.WindowKey;
import app.util.BitmapKt;

import coil.size.Size;

import kotlin.coroutines.Continuation;

import coil.decode.Options;

import coil.fetch.DrawableResult;
import coil.fetch.Fetcher;

public final class DrawableFetcher implements Fetcher {

  public Object fetch(coil.bitmap.BitmapPool pool, WindowKey window, Size size, Options options, Continuation continuation) {
    // The false flag marks the drawable as not sampled, and DataSource.MEMORY reports that the
    // image came from memory.
    return new DrawableResult(createDrawable(BitmapKt.toBitmap(window), options.getContext().getResources()), false, coil.decode.DataSource.MEMORY);
  }

  private BitmapDrawable createDrawable(Bitmap bitmap, Resources resources) {
    return new BitmapDrawable(resources, bitmap);
  }

  @Override
  public boolean handles(Object data) {
    // handles, key and fetch cast data to WindowKey, so any other data type throws ClassCastException.
    return isCacheable((WindowKey) data);
  }

  @Override
  public String key(Object data) {
    return getMemoryKey((WindowKey) data);
  }

  @Override
  public Object fetch(coil.bitmap.BitmapPool pool, Object data, Size size, Options options, Continuation continuation) {
    return fetch(pool, (WindowKey) data, size, options, continuation);
  }

  public boolean isCacheable(WindowKey window) {
    return Fetcher.DefaultImpls.handles(this, window);
  }

  public String getMemoryKey(WindowKey window) {
    // Returning null tells Coil not to add the result to its memory cache.
    return null;
  }
}
