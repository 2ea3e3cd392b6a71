/*
 * Contract for decoders: canHandle says whether a source and MIME type are accepted, and decode
 * produces the result through a Continuation.
 */
package app.imagedecode;

import kotlin.coroutines.Continuation;
import okio.BufferedSource;
import coil.bitmap.BitmapPool;

import coil.size.Size;

public interface Decoder {
    boolean canHandle(BufferedSource source, String mimeType);

    Object decode(BitmapPool pool, BufferedSource source, Size size, DecodeOptions options, Continuation continuation) throws java.io.IOException;
}
