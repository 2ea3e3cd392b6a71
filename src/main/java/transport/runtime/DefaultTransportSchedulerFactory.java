package transport.runtime;

import c6.y_2;

import gu.a_2;

import java.util.concurrent.Executor;

import x5.b_2;

/**
 * Each get() builds a new scheduler and fetches every dependency from its provider again. Nothing
 * is cached here.
 */
public final class DefaultTransportSchedulerFactory implements b_2 {
    private final a_2 executorProvider;
    private final a_2 registryProvider;
    private final a_2 jobSchedulerProvider;
    private final a_2 eventStoreProvider;
    private final a_2 guardProvider;

    /**
     * Providers must be passed in the order executor, backend registry, job scheduler, event
     * store, guard. The casts in get() depend on that order, and a mismatch throws
     * ClassCastException only when get() is called.
     */
    public DefaultTransportSchedulerFactory(a_2 executorProvider,
                                            a_2 registryProvider,
                                            a_2 jobSchedulerProvider,
                                            a_2 eventStoreProvider,
                                            a_2 guardProvider) {
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    public static DefaultTransportSchedulerFactory create(a_2 executorProvider,
                                                          a_2 registryProvider,
                                                          a_2 jobSchedulerProvider,
                                                          a_2 eventStoreProvider,
                                                          a_2 guardProvider) {
        return new DefaultTransportSchedulerFactory(executorProvider, registryProvider, jobSchedulerProvider, eventStoreProvider, guardProvider);
    }

    /**
     * This builds directly from ready instances, without going through the providers.
     */
    public static DefaultTransportScheduler newInstance(Executor executor,
                                                        v5.e_2 backendRegistry,
                                                        y_2 jobScheduler,
                                                        d6.d_2 eventStore,
                                                        e6.b_2 guard) {
        return new DefaultTransportScheduler(executor, backendRegistry, jobScheduler, eventStore, guard);
    }

    @Override
    public DefaultTransportScheduler get() {
        return newInstance((Executor) this.executorProvider.get(),
                (v5.e_2) this.registryProvider.get(),
                (y_2) this.jobSchedulerProvider.get(),
                (d6.d_2) this.eventStoreProvider.get(),
                (e6.b_2) this.guardProvider.get());
    }
}
