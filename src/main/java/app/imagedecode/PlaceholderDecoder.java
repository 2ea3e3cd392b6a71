/*
 * A decoder that never claims a source, because canHandle is always false. If decode is called
 * directly, it reads the whole source into a discarding sink, closes it, and returns one shared
 * result holding a blank ColorDrawable. Closing happens on both the success path and the failure
 * path.
 */
package app.imagedecode;

import android.graphics.drawable.ColorDrawable;

import kotlin.io.CloseableKt;
import kotlin.coroutines.Continuation;
import okio.Sink;
import okio.BufferedSource;
import okio.Okio;
import coil.bitmap.BitmapPool;
import coil.decode.DecodeResult;

import coil.size.Size;

public final class PlaceholderDecoder implements Decoder {
    public static final PlaceholderDecoder INSTANCE = new PlaceholderDecoder();
    private static final DecodeResult placeholder;
    private static final Sink noopHandle;

    private PlaceholderDecoder() {
    }

    @Override // app.imagedecode.Decoder
    public boolean canHandle(BufferedSource source, String mimeType) {
        return false;
    }

    // Drains and closes the source, then returns an empty result.
    @Override // app.imagedecode.Decoder
    public Object decode(BitmapPool pool, BufferedSource source, Size size, DecodeOptions options, Continuation continuation) throws java.io.IOException {
        try {
            source.readAll(noopHandle);
        } catch (Throwable e) {
            // On a read failure the source is still closed, with the failure passed in so any
            // close error is attached to it. The original exception is then rethrown.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(source, e);
            }
        }
        // Success path: the source is closed with no pending exception.
        CloseableKt.closeFinally(source, null);
        return placeholder;
    }

    static {
        // Built once and returned by every decode call.
        DecodeResult emptyResult = new DecodeResult(new ColorDrawable(), false);
        placeholder = emptyResult;
        noopHandle = Okio.blackhole();
    }
}
