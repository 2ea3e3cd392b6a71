/*
 * Schedules transport events off the caller's thread. schedule hands each event to the executor,
 * and dispatch looks up the backend by the context's backend name and lets it decorate the event.
 * Inside the guard's critical section, the event is then persisted and a job is scheduled. The
 * callback is always invoked exactly once, with an exception for a missing backend or any thrown
 * error.
 */
package transport.runtime;

import com.google.android.datatransport.runtime.scheduling.Scheduler;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.android.datatransport.runtime.backends.TransportBackend;

public class DefaultTransportScheduler implements Scheduler {
    /**
     * Logs under the TransportRuntime class name, so warnings appear with the runtime's other
     * messages.
     */
    private static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    private final Executor executor;
    private final com.google.android.datatransport.runtime.backends.BackendRegistry backendRegistry;
    private final WorkScheduler jobScheduler;
    private final com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore;
    private final com.google.android.datatransport.runtime.synchronization.SynchronizationGuard guard;

    public DefaultTransportScheduler(Executor executor, com.google.android.datatransport.runtime.backends.BackendRegistry backendRegistry, WorkScheduler jobScheduler, com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    /**
     * Persisting before scheduling means the job finds the event in the store; 1 is passed as the
     * attempt number. Returns null only because the critical section must return a value.
     */
    private Object persistAndSchedule(TransportContext transportContext, com.google.android.datatransport.runtime.EventInternal event) {
        this.eventStore.persist(transportContext, event);
        this.jobScheduler.schedule(transportContext, 1);
        return null;
    }

    private void dispatch(TransportContext transportContext, com.google.android.datatransport.TransportScheduleCallback callback, com.google.android.datatransport.runtime.EventInternal event) {
        try {

            TransportBackend backend = this.backendRegistry.get(transportContext.getBackendName());
            // An unregistered backend name ends here: a warning is logged, and the callback
            // receives an IllegalArgumentException naming the backend.
            if (backend == null) {
                String errorMsg = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                LOGGER.warning(errorMsg);
                callback.onSchedule(new IllegalArgumentException(errorMsg));
                return;
            }

            // The backend decorates the event before it is stored, so the stored form is the
            // decorated one.
            com.google.android.datatransport.runtime.EventInternal decorated = backend.decorate(event);

            this.guard.runCriticalSection(() -> this.persistAndSchedule(transportContext, decorated));
            // A null argument reports success. It is sent only after guard.runCriticalSection returns.
            callback.onSchedule(null);
        } catch (Exception e) {
            // Any failure, including one from the store, the job scheduler or the guard, reaches
            // the callback as that exception.
            LOGGER.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }

    @Override
    public void schedule(TransportContext transportContext, com.google.android.datatransport.runtime.EventInternal event, com.google.android.datatransport.TransportScheduleCallback callback) {
        // Returns at once; the lookup, storage and callback all run later on the executor's
        // thread.
        this.executor.execute(() -> dispatch(transportContext, callback, event));
    }
}
