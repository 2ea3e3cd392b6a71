/*
 * Supplies the NetworkClient stored in PerfDependencies to Dagger. The static provideNetworkClient
 * does the work for get and reads the module each time. A null client stops it with a
 * NullPointerException from Preconditions.checkNotNull.
 */
package app.perf.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import network.NetworkClient;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkClientFactory implements Factory {
    private final PerfDependencies module;

    public NetworkClientFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public NetworkClient get() {
        return provideNetworkClient(module);
    }

    public static NetworkClientFactory create(PerfDependencies module) {
        return new NetworkClientFactory(module);
    }

    public static NetworkClient provideNetworkClient(PerfDependencies module) {
        return (NetworkClient) Preconditions.checkNotNull(module.getNetworkClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
