package transport.runtime;

import transport.runtime.e_2;

import c6.y_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import u5.o_2;
import u5.t_2;

import v5.m_2;

/**
 * Each call runs on the executor. The backend is found by the context's b(), the event is
 * decorated by that backend, and then it is stored and a job is scheduled through the guard.
 */
public class DefaultTransportScheduler implements e_2 {
    private static final Logger LOGGER = Logger.getLogger(t_2.class.getName());
    private final Executor executor;
    private final v5.e_2 backendRegistry;
    private final y_2 jobScheduler;
    private final d6.d_2 eventStore;
    private final e6.b_2 guard;

    public DefaultTransportScheduler(Executor executor, v5.e_2 backendRegistry, y_2 jobScheduler, d6.d_2 eventStore, e6.b_2 guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    /**
     * The event is stored before the job is scheduled, so the job can find it. The method returns
     * null only to fit the lambda form passed to guard.e.
     */
    private Object persistAndSchedule(o_2 transportContext, u5.i_2 event) {
        this.eventStore.I(transportContext, event);
        this.jobScheduler.a(transportContext, 1);
        return null;
    }

    private void dispatch(o_2 transportContext, s5.h_2 callback, u5.i_2 event) {
        try {

            m_2 backend = this.backendRegistry.get(transportContext.b());
            // For an unregistered backend, the callback gets an IllegalArgumentException and
            // nothing is stored.
            if (backend == null) {
                String errorMsg = String.format("Transport backend '%s' is not registered", transportContext.b());
                LOGGER.warning(errorMsg);
                callback.a(new IllegalArgumentException(errorMsg));
                return;
            }

            u5.i_2 decorated = backend.a(event);

            this.guard.e(() -> this.persistAndSchedule(transportContext, decorated));
            // A null argument reports success. It is sent only after guard.e returns.
            callback.a(null);
        } catch (Exception e) {
            LOGGER.warning("Error scheduling event " + e.getMessage());
            callback.a(e);
        }
    }

    @Override
    public void a(o_2 transportContext, u5.i_2 event, s5.h_2 callback) {
        // This returns at once, and the callback runs on an executor thread.
        this.executor.execute(() -> dispatch(transportContext, callback, event));
    }
}
