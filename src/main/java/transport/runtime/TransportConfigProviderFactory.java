package transport.runtime;

import transport.runtime.f_2;

import gu.a_2;

import x5.b_2;

public final class TransportConfigProviderFactory implements b_2 {
    private final a_2 clockProvider;

    public TransportConfigProviderFactory(a_2 clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static c6.g_2 provideTransportConfig(f6.a_2 clock) {
        return (c6.g_2) x5.d_2.c(f_2.a(clock), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TransportConfigProviderFactory create(a_2 clockProvider) {
        return new TransportConfigProviderFactory(clockProvider);
    }

    @Override
    public c6.g_2 get() {
        return provideTransportConfig((f6.a_2) this.clockProvider.get());
    }
}
