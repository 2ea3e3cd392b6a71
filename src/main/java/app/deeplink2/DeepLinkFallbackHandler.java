package app.deeplink2;

import app.events2.DeeplinkScreen;
import app.events2.DispatchBuildersKt;
import app.events2.Event;
import app.events2.EventBus;
import app.events2.EventProvider;
import app.events2.FallbackProvider;

import hu.i0_2;
import hu.t_2;
import hu.u_2;

import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.g_2;

/**
 * Passes everything to the delegate, but retries a failed deep-link screen event with the fixed
 * fallback url.
 */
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
                t_2.a_2 companion = t_2.b;
                this.delegate.subscribe(block);
                result = t_2.b(i0_2.a);
            } catch (Throwable e) {
                t_2.a_2 companion = t_2.b;
                result = t_2.b(u_2.a(e));
            }
            // Any failure from the delegate is logged first, then either rethrown or answered with
            // the fallback.
            Throwable e2 = t_2.e(result);
            if (e2 != null) {
                sx.a_2.a_3 log = sx.a_2.a;
                log.c(e2);
                Event event = block.getEvent();
                // Only a DeeplinkScreen event from a FallbackProvider block is retried; every
                // other failure is rethrown unchanged.
                if (!(event instanceof DeeplinkScreen) || !(block instanceof FallbackProvider)) {
                    throw e2;
                }
                // an unsupported deep link is replaced by a deep link to the fallback url
                log.c(new IllegalArgumentException("Unsupported deep link " + ((DeeplinkScreen) event).getUrl() + ". Using fallback"));
                // The retry is not guarded, so its failure reaches the caller as thrown.
                this.delegate.subscribe(DispatchBuildersKt.createFourth(new DeeplinkScreen(url)));
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public g_2 flowOf(KClass klass) {
        return this.delegate.flowOf(klass);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
