/*
 * Decodes bytes from a ktor Input into a String, and encodes character ranges into a ktor Output
 * or a new packet, through a CharsetDecoder or CharsetEncoder. The per-chunk work is done by
 * CharsetSupport. Encoding works in rounds on the output's write-head buffer. encodeChars feeds
 * characters until its range is used up, and then encodeRemaining flushes the encoder's trailing
 * state. The bytes written in each round are added to the returned total. The Default variants
 * take a bit mask that chooses which arguments get default values.
 */
package app.codec;

import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

import io.ktor.utils.io.core.BytePacketBuilder;
import io.ktor.utils.io.core.ByteReadPacket;
import io.ktor.utils.io.core.Input;
import io.ktor.utils.io.core.Output;

import io.ktor.utils.io.core.internal.ChunkBuffer;
import io.ktor.utils.io.core.internal.UnsafeKt;

public abstract class CharsetCodecs {
    public static final String decodeString(CharsetDecoder charsetDecoder, Input input, int max) {
        // The builder's initial capacity is the smaller of max and remainingSize. For example, max
        // 100 and a packet holding 40 bytes gives 40. Math.min returns a long here, but the result
        // never exceeds max, so the cast to int fits when the remaining count is not negative.
        int min = (int) Math.min(max, remainingSize(input));
        StringBuilder sb = new StringBuilder(min);
        CharsetSupport.decodeInto(charsetDecoder, input, sb, max);
        return sb.toString();
    }

    public static String decodeStringDefault(CharsetDecoder charsetDecoder, Input input, int max, int mask, Object marker) {
        // Bit 2 set means max was left out, so decoding runs with Integer.MAX_VALUE as the limit.
        return decodeString(charsetDecoder, input, (mask & 2) != 0 ? Integer.MAX_VALUE : max);
    }

    public static final ByteReadPacket encodeToPacket(CharsetEncoder charsetEncoder, CharSequence charSequence, int fromIndex, int toIndex) {
        BytePacketBuilder builder = new BytePacketBuilder();
        try {
            encodeChars(charsetEncoder, builder, charSequence, fromIndex, toIndex);
            return builder.build();
        } catch (Throwable th) {
            // On any failure, the builder's buffers are released before the throwable is rethrown
            // unchanged.
            builder.release();
            throw th;
        }
    }

    public static ByteReadPacket encodeToPacketDefault(CharsetEncoder charsetEncoder, CharSequence charSequence, int fromIndex, int toIndex, int mask, Object marker) {
        // Bit 2 makes fromIndex 0 and bit 4 makes toIndex the sequence length, so a mask of 6
        // encodes the whole sequence.
        if ((mask & 2) != 0) {
            fromIndex = 0;
        }
        if ((mask & 4) != 0) {
            toIndex = charSequence.length();
        }
        return encodeToPacket(charsetEncoder, charSequence, fromIndex, toIndex);
    }

    /**
     * Calls finishEncoding on the write head until it reports completion, asking for a head of at
     * least 1 byte between rounds. size only becomes 0 once finishEncoding returns true, which is
     * the only way out of the loop.
     */
    private static final int encodeRemaining(CharsetEncoder charsetEncoder, Output output) {
        ChunkBuffer buffer = UnsafeKt.prepareWriteHead(output, 1, null);
        int size = 1;
        int written = 0;
        try {
            while (true) {
                int before = buffer.getLimit() - buffer.getWritePosition();
                if (CharsetSupport.finishEncoding(charsetEncoder, buffer)) {
                    size = 0;
                } else {
                    size++;
                }
                // Bytes written per round are the drop in getLimit() - getWritePosition() across the call.
                written += before - (buffer.getLimit() - buffer.getWritePosition());
                if (!(size > 0)) {
                    return written;
                }
                buffer = UnsafeKt.prepareWriteHead(output, 1, buffer);
            }
        } finally {
            // Commits the head even when finishEncoding throws.
            output.afterHeadWrite();
        }
    }

    public static final int encodeChars(CharsetEncoder encodeChars, Output dst, CharSequence input, int fromIndex, int toIndex) {
        // An empty or inverted range returns 0 at once. Neither dst nor the encoder's final flush
        // is touched.
        if (fromIndex >= toIndex) {
            return 0;
        }
        ChunkBuffer buffer = UnsafeKt.prepareWriteHead(dst, 1, null);
        int written = 0;
        try {
            while (true) {
                int before = buffer.getLimit() - buffer.getWritePosition();
                // encodeChunk returns how many characters it consumed from the range. A negative
                // count fails the check below.
                int consumed = CharsetSupport.encodeChunk(encodeChars, input, fromIndex, toIndex, buffer);
                if (!(consumed >= 0)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                fromIndex += consumed;
                written += before - (buffer.getLimit() - buffer.getWritePosition());
                int nextSize;
                if (fromIndex >= toIndex) {
                    nextSize = 0;
                } else if (consumed == 0) {
                    nextSize = 8;
                } else {
                    nextSize = 1;
                }
                if (!(nextSize > 0)) {
                    break;
                }
                buffer = UnsafeKt.prepareWriteHead(dst, nextSize, buffer);
            }
        } finally {
            dst.afterHeadWrite();
        }
        // Adds the bytes that encodeRemaining writes when it flushes the encoder after the last
        // character.
        return written + encodeRemaining(encodeChars, dst);
    }

    /**
     * A ByteReadPacket reports its exact remaining count. Any other Input reports its remaining
     * count, but no less than 16, so 3 becomes 16.
     */
    public static final long remainingSize(Input input) {
        if (!(input instanceof ByteReadPacket)) {
            return Math.max(input.getRemaining(), 16L);
        }
        return input.getRemaining();
    }
}
