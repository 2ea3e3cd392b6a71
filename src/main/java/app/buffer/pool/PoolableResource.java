/*
 * Base Poolable whose close only calls reset through ReleaseHelper, while reset and recycle do
 * nothing unless overridden.
 */
package app.buffer.pool;

public abstract class PoolableResource implements Poolable {
    @Override
    public void close() {
        Poolable.ReleaseHelper.release(this);
    }

    @Override
    public void reset() {
    }

    @Override
    public void recycle(Object resource) {
    }
}
