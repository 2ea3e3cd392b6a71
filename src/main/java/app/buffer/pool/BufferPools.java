/*
 * Holds one static pool, built with 128 as its size, whose new buffers are 4096-byte arrays.
 */
package app.buffer.pool;

public abstract class BufferPools {

    private static final Poolable pool = new BufferPool(128) {
        @Override
        protected byte[] createBuffer() {
            return new byte[4096];
        }
    };

    public static final Poolable getPool() {
        return pool;
    }
}
