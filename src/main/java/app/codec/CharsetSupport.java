package app.codec;

import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

import io.ktor.utils.io.charsets.CharsetJVMKt;
import io.ktor.utils.io.core.Buffer;
import io.ktor.utils.io.core.Input;

/**
 * The charset steps CharsetCodecs builds on, done by ktor-io's JVM charset support.
 */
final class CharsetSupport {

    private CharsetSupport() {
    }

    /** Decodes at most max chars of input into out; returns the number of chars decoded. */
    static int decodeInto(CharsetDecoder decoder, Input input, Appendable out, int max) {
        return CharsetJVMKt.decode(decoder, input, out, max);
    }

    /** Flushes the encoder's remaining bytes into buffer; true once everything is written. */
    static boolean finishEncoding(CharsetEncoder encoder, Buffer buffer) {
        return CharsetJVMKt.encodeComplete(encoder, buffer);
    }

    /** Encodes chars fromIndex..toIndex into buffer as far as it fits; returns the chars consumed. */
    static int encodeChunk(CharsetEncoder encoder, CharSequence input, int fromIndex, int toIndex, Buffer buffer) {
        return CharsetJVMKt.encodeImpl(encoder, input, fromIndex, toIndex, buffer);
    }
}
