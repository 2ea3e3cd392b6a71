/*
 * Suspend-style codec: transform takes any value, decode takes raw bytes.
 */
package app.cache2;

import kotlin.coroutines.Continuation;

public interface ByteCodec {
   Object transform(Object value, Continuation continuation);

   Object decode(byte[] bytes, Continuation continuation);
}
