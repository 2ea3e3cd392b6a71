package app.advertising.ironsource;

import adloader.SuspendHandler;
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
        // Always returns a successful CACHE_HIT for any key, without using the continuation.
        return CacheHits.boxedCacheHit();
    }
}
