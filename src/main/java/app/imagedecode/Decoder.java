package app.imagedecode;

import app.coroutines.Continuation;
import app.io.ByteSource;
import app.pool.DecodePool;

import coil.size.Size;

/**
 * canHandle checks a source before decode reads it. decode's result is delivered through the
 * continuation.
 */
public interface Decoder {
    boolean canHandle(ByteSource source, String mimeType);

    Object decode(DecodePool pool, ByteSource source, Size size, DecodeOptions options, Continuation continuation);
}
