/*
 * Dagger-style factory for the WorkScheduler. It keeps providers for a context, event store,
 * scheduler config and clock, and get pulls one value from each on every call. It passes them to
 * SchedulingModule_WorkSchedulerFactory.workScheduler through provideJobScheduler, which rejects a
 * null result with a NullPointerException.
 */
package transport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class JobSchedulerModuleFactory implements Factory {
    /**
     * Raw providers: get casts their results, so a wrong bound type fails there with
     * ClassCastException.
     */
    private final Provider contextProvider;
    private final Provider storeProvider;
    private final Provider configProvider;
    private final Provider clockProvider;

    public JobSchedulerModuleFactory(Provider contextProvider, Provider storeProvider, Provider configProvider,
                                     Provider clockProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    public static JobSchedulerModuleFactory create(Provider contextProvider,
                                                   Provider storeProvider,
                                                   Provider configProvider,
                                                   Provider clockProvider) {
        return new JobSchedulerModuleFactory(contextProvider, storeProvider, configProvider, clockProvider);
    }

    /**
     * Usable without providers; any exception thrown by the delegate passes straight to the
     * caller.
     */
    public static WorkScheduler provideJobScheduler(Context context,
                                          com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore,
                                          com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig config,
                                          com.google.android.datatransport.runtime.time.Clock clock) {
        // workScheduler must not yield null. The message passed to checkNotNull states that rule.
        return (WorkScheduler) com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(SchedulingModule_WorkSchedulerFactory.workScheduler(context, eventStore, config, clock), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WorkScheduler get() {
        // The four provider values are passed in the order context, store, config, clock, matching
        // the delegate's parameters.
        return provideJobScheduler((Context) this.contextProvider.get(),
                (com.google.android.datatransport.runtime.scheduling.persistence.EventStore) this.storeProvider.get(),
                (com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig) this.configProvider.get(),
                (com.google.android.datatransport.runtime.time.Clock) this.clockProvider.get());
    }
}
