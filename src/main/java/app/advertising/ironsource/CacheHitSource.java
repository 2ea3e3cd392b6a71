package app.advertising.ironsource;

import adloader.SuspendHandler;
import app.cache.CacheResult;
import hu.t_2;
import lu.d_2;

public final class CacheHitSource implements SuspendHandler {
    public static final CacheHitSource INSTANCE;

    static {
        CacheHitSource cacheHitSource;
        INSTANCE = cacheHitSource = new CacheHitSource();
    }

    private CacheHitSource() {
    }

    @Override
    public Object handle(String string, d_2 continuation) {
        // Always returns CACHE_HIT for any key, directly through t_2.b, without using the
        // continuation.
        return t_2.b(CacheResult.CACHE_HIT);
    }
}
