/*
 * Receives an event provider plus a parameter source, and invoke adapts this to Function2. The
 * Companion factory builds either a ResultNavigationDispatcher from three processors and two
 * sinks, or a NavigationDispatcher from three processors.
 */
package app.events2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface Dispatcher extends Function2 {
    DispatcherFactory Companion = DispatcherFactory.instance;

    final class DispatcherFactory {
        static final DispatcherFactory instance = new DispatcherFactory();

        private DispatcherFactory() {
        }

        public final Dispatcher createFull(AsyncProcessor asyncProcessor, SyncProcessor asyncProcessor2, TypedSink typedSink, StreamProcessor streamProcessor, UnitSink unitSink) {
            return new ResultNavigationDispatcher(asyncProcessor, asyncProcessor2, typedSink, streamProcessor, unitSink);
        }

        public final Dispatcher createBasic(AsyncProcessor send, SyncProcessor replace, StreamProcessor up) {
            return new NavigationDispatcher(send, replace, up);
        }
    }

    void dispatch(EventProvider event, ParametersSource result);

    @Override
    default Object invoke(Object event, Object result) {
        dispatch((EventProvider) event, (ParametersSource) result);
        return Unit.INSTANCE;
    }
}
