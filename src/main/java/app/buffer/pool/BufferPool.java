package app.buffer.pool;

import java.util.ArrayDeque;

/**
 * A pool keeping up to capacity idle buffers: obtain hands out a pooled buffer, reset through
 * resetBuffer, or a new one from createBuffer; recycle checks a returned buffer with checkBuffer and
 * keeps it while there is room. reset (and close) drops every pooled buffer.
 */
public abstract class BufferPool<T> extends PoolableResource {

    private final int capacity;
    private final ArrayDeque<T> idle;

    protected BufferPool(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity should be positive but it is " + capacity);
        }
        this.capacity = capacity;
        this.idle = new ArrayDeque<>(Math.min(capacity, 64));
    }

    public final int getCapacity() {
        return capacity;
    }

    protected abstract T createBuffer();

    /** Prepares a pooled buffer for reuse; returns the buffer to hand out. */
    protected T resetBuffer(T buffer) {
        return buffer;
    }

    /** Throws when a returned buffer does not belong to this pool. */
    protected void checkBuffer(T buffer) {
    }

    @Override
    public T obtain() {
        T buffer;
        synchronized (idle) {
            buffer = idle.pollFirst();
        }
        return buffer != null ? resetBuffer(buffer) : createBuffer();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void recycle(Object resource) {
        T buffer = (T) resource;
        checkBuffer(buffer);
        synchronized (idle) {
            if (idle.size() < capacity) {
                idle.addFirst(buffer);
            }
        }
    }

    @Override
    public void reset() {
        synchronized (idle) {
            idle.clear();
        }
    }
}
