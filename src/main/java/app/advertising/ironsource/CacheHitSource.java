package app.advertising.ironsource;

import adloader.SuspendHandler;
import app.cache.CacheResult;
import kotlin.coroutines.Continuation;

public final class CacheHitSource implements SuspendHandler {
    public static final CacheHitSource INSTANCE;

    static {
        CacheHitSource cacheHitSource;
        INSTANCE = cacheHitSource = new CacheHitSource();
    }

    private CacheHitSource() {
    }

    @Override
    public Object handle(String string, Continuation continuation) {
        // Always returns CACHE_HIT for any key, directly as the Result value, without using the
        // continuation.
        return CacheResult.CACHE_HIT;
    }
}
