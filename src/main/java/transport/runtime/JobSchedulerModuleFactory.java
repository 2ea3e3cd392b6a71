package transport.runtime;

import android.content.Context;

import transport.runtime.h_2;

import c6.y_2;

import gu.a_2;

import x5.b_2;

/**
 * Each get() builds a job scheduler from the context, event store, config and clock, in that
 * order.
 */
public final class JobSchedulerModuleFactory implements b_2 {
    private final a_2 contextProvider;
    private final a_2 storeProvider;
    private final a_2 configProvider;
    private final a_2 clockProvider;

    public JobSchedulerModuleFactory(a_2 contextProvider, a_2 storeProvider, a_2 configProvider,
                                     a_2 clockProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    public static JobSchedulerModuleFactory create(a_2 contextProvider,
                                                   a_2 storeProvider,
                                                   a_2 configProvider,
                                                   a_2 clockProvider) {
        return new JobSchedulerModuleFactory(contextProvider, storeProvider, configProvider, clockProvider);
    }

    public static y_2 provideJobScheduler(Context context,
                                          d6.d_2 eventStore,
                                          c6.g_2 config,
                                          f6.a_2 clock) {
        // h_2.a must not yield null. The message passed to x5.d_2.c states that rule.
        return (y_2) x5.d_2.c(h_2.a(context, eventStore, config, clock), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public y_2 get() {
        // The provider order must match the constructor, or the casts throw ClassCastException
        // here.
        return provideJobScheduler((Context) this.contextProvider.get(),
                (d6.d_2) this.storeProvider.get(),
                (c6.g_2) this.configProvider.get(),
                (f6.a_2) this.clockProvider.get());
    }
}
