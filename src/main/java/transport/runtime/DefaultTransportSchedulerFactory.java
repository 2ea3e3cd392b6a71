/*
 * Dagger-style factory for DefaultTransportScheduler. It keeps five raw providers, and get pulls
 * one value from each and builds a new scheduler on every call. newInstance builds one from ready
 * values without providers, and create is a static shortcut for the constructor.
 */
package transport.runtime;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import javax.inject.Provider;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class DefaultTransportSchedulerFactory implements Factory {
    /**
     * Raw Provider types: get casts each result, so a provider that yields the wrong type fails
     * with ClassCastException at get time, not at construction.
     */
    private final Provider executorProvider;
    private final Provider registryProvider;
    private final Provider jobSchedulerProvider;
    private final Provider eventStoreProvider;
    private final Provider guardProvider;

    /**
     * Argument order is executor, registry, job scheduler, event store, guard; the same order is
     * passed on to the scheduler constructor.
     */
    public DefaultTransportSchedulerFactory(Provider executorProvider,
                                            Provider registryProvider,
                                            Provider jobSchedulerProvider,
                                            Provider eventStoreProvider,
                                            Provider guardProvider) {
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    public static DefaultTransportSchedulerFactory create(Provider executorProvider,
                                                          Provider registryProvider,
                                                          Provider jobSchedulerProvider,
                                                          Provider eventStoreProvider,
                                                          Provider guardProvider) {
        return new DefaultTransportSchedulerFactory(executorProvider, registryProvider, jobSchedulerProvider, eventStoreProvider, guardProvider);
    }

    /**
     * Lets callers build a scheduler directly from ready values without going through providers.
     */
    public static DefaultTransportScheduler newInstance(Executor executor,
                                                        com.google.android.datatransport.runtime.backends.BackendRegistry backendRegistry,
                                                        WorkScheduler jobScheduler,
                                                        com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore,
                                                        com.google.android.datatransport.runtime.synchronization.SynchronizationGuard guard) {
        return new DefaultTransportScheduler(executor, backendRegistry, jobScheduler, eventStore, guard);
    }

    @Override
    public DefaultTransportScheduler get() {
        // Each provider is asked once per call, so whether instances are shared depends on those
        // providers, not on this factory.
        return newInstance((Executor) this.executorProvider.get(),
                (com.google.android.datatransport.runtime.backends.BackendRegistry) this.registryProvider.get(),
                (WorkScheduler) this.jobSchedulerProvider.get(),
                (com.google.android.datatransport.runtime.scheduling.persistence.EventStore) this.eventStoreProvider.get(),
                (com.google.android.datatransport.runtime.synchronization.SynchronizationGuard) this.guardProvider.get());
    }
}
