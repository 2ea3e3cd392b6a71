/*
 * Wraps another event bus and forwards subscriptions and flow lookups to it. When a forwarded
 * subscription throws, the error is logged. A deep-link screen event from a fallback-capable
 * provider is then resubscribed as a deep link to the configured fallback url, and any other
 * failure is rethrown.
 */
package app.deeplink2;

import app.events2.DeeplinkScreen;
import app.events2.DispatchBuildersKt;
import app.events2.Event;
import app.events2.EventBus;
import app.events2.EventProvider;
import app.events2.FallbackProvider;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.Flow;

public final class DeepLinkFallbackHandler implements EventBus {

    private final String url;

    private final EventBus delegate;

    public DeepLinkFallbackHandler(String url, EventBus delegate) {
        this.url = url;
        this.delegate = delegate;
    }

    @Override
    public void subscribe(EventProvider block) {
        try {
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                this.delegate.subscribe(block);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                Result.Companion companion = Result.Companion;
                result = ResultKt.createFailure(e);
            }
            // The delegate call is captured as a Kotlin Result so its failure can be inspected
            // before deciding whether to rethrow.
            Throwable e2 = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (e2 != null) {
                timber.log.Timber.Forest log = timber.log.Timber.Forest;
                log.e(e2);
                Event event = block.getEvent();
                // Both conditions must hold. Any other event, or a deep-link event from a provider
                // that is not a FallbackProvider, rethrows the original error.
                if (!(event instanceof DeeplinkScreen) || !(block instanceof FallbackProvider)) {
                    throw e2;
                }
                // an unsupported deep link is replaced by a deep link to the fallback url
                log.e(new IllegalArgumentException("Unsupported deep link " + ((DeeplinkScreen) event).getUrl() + ". Using fallback"));
                // This second subscribe is not guarded, so a failure here reaches the caller.
                this.delegate.subscribe(DispatchBuildersKt.createFourth(new DeeplinkScreen(url)));
            }
        } catch (Throwable undeclared) {
            // Rethrows any throwable unchanged, checked ones included, without wrapping it.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Flow flowOf(KClass klass) {
        return this.delegate.flowOf(klass);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
