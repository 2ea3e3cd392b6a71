/*
 * Dagger-style factory for the scheduler config. get fetches a clock from the single provider and
 * passes it to SchedulingConfigModule_ConfigFactory.config. checkNotNull turns a null config into
 * a NullPointerException with a fixed message.
 */
package transport.runtime;

import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class TransportConfigProviderFactory implements Factory {
    private final Provider clockProvider;

    public TransportConfigProviderFactory(Provider clockProvider) {
        this.clockProvider = clockProvider;
    }

    /**
     * Static so the config can be built from a clock without a provider.
     */
    public static com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig provideTransportConfig(com.google.android.datatransport.runtime.time.Clock clock) {
        return (com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig) com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(SchedulingConfigModule_ConfigFactory.config(clock), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TransportConfigProviderFactory create(Provider clockProvider) {
        return new TransportConfigProviderFactory(clockProvider);
    }

    @Override
    public com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig get() {
        // The clock provider is asked anew on each call, and the cast fails with
        // ClassCastException if it yields another type.
        return provideTransportConfig((com.google.android.datatransport.runtime.time.Clock) this.clockProvider.get());
    }
}
