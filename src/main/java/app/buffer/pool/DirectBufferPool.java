/*
 * Pools direct ByteBuffers of one capacity fixed at construction. createBuffer allocates them off
 * the Java heap, checkBuffer throws IllegalStateException for a buffer of another capacity or one
 * that is not direct, and resetBuffer readies a returned buffer for reuse.
 */
package app.buffer.pool;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DirectBufferPool extends BufferPool<ByteBuffer> {

    private final int bufferSize;

    public DirectBufferPool(int poolSize, int bufferSize) {
        super(poolSize);
        this.bufferSize = bufferSize;
    }

    @Override
    protected void checkBuffer(ByteBuffer buffer) {
        if (buffer.capacity() != bufferSize) {
            throw new IllegalStateException("Check failed.".toString());
        }
        if (!buffer.isDirect()) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    @Override
    protected ByteBuffer resetBuffer(ByteBuffer buffer) {
        ((Buffer) buffer).clear();
        // clear resets position and limit but leaves byte order alone, so order is set back to
        // big-endian, the ByteBuffer default.
        buffer.order(ByteOrder.BIG_ENDIAN);
        return buffer;
    }

    @Override
    protected ByteBuffer createBuffer() {
        return ByteBuffer.allocateDirect(bufferSize);
    }
}
