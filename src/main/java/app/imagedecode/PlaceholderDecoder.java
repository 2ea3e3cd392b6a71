package app.imagedecode;

import android.graphics.drawable.ColorDrawable;

import app.closeable.Closeables;
import app.coroutines.Continuation;
import app.io.ByteSink;
import app.io.ByteSource;
import app.io.Sinks;
import app.pool.DecodePool;

import coil.size.Size;

public final class PlaceholderDecoder implements Decoder {
    public static final PlaceholderDecoder INSTANCE = new PlaceholderDecoder();
    private static final DecodeResult placeholder;
    private static final ByteSink noopHandle;

    private PlaceholderDecoder() {
    }

    @Override // app.imagedecode.Decoder
    public boolean canHandle(ByteSource source, String mimeType) {
        return false;
    }

    // Drains and closes the source, then returns an empty result.
    @Override // app.imagedecode.Decoder
    public Object decode(DecodePool pool, ByteSource source, Size size, DecodeOptions options, Continuation continuation) {
        try {
            source.readAll(noopHandle);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closeables.closeFinally(source, e);
            }
        }
        Closeables.closeFinally(source, null);
        // Every call returns the same shared result instance.
        return placeholder;
    }

    static {
        // A single empty ColorDrawable is shared by all results. The blackhole sink discards the
        // drained bytes.
        DecodeResult emptyResult = new DecodeResult(new ColorDrawable(), false);
        placeholder = emptyResult;
        noopHandle = Sinks.blackhole();
    }
}
