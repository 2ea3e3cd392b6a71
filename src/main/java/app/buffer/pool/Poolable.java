/*
 * Declares a closeable pooled resource with obtain, recycle and reset; ReleaseHelper.release does
 * nothing but call reset.
 */
package app.buffer.pool;

import java.io.Closeable;

public interface Poolable extends Closeable {

    Object obtain();

    void reset();

    void recycle(Object resource);

    abstract class ReleaseHelper {
        public static void release(Poolable poolable) {
            poolable.reset();
        }
    }
}
