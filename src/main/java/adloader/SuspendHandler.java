/*
 * Suspending handler keyed by a string, whose continuation receives a Result of CacheResult. Its
 * Companion factory creates AdLoadIfNecessaryUseCaseImpl, the delegate that the scoped and traced
 * handlers wrap.
 */
package adloader;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SuspendHandler {
    SuspendFactory Companion = SuspendFactory.instance;

    final class SuspendFactory {
        static final SuspendFactory instance = new SuspendFactory();

        private SuspendFactory() {
        }

        public final SuspendHandler create(Context2 context, List handlers) {
            return new AdLoadIfNecessaryUseCaseImpl(context, handlers);
        }
    }

    Object handle(String str, Continuation<? super kotlin.Result<app.cache.CacheResult>> continuation);
}
