/*
 * Gives Dagger the Firebase Performance RemoteConfigManager, which
 * PerfDependencies.getRemoteConfigManager fetches with RemoteConfigManager.getInstance on each
 * get. The static provideRemoteConfigManager does the lookup. Preconditions.checkNotNull turns a
 * null into a NullPointerException, because the provider is not marked nullable.
 */
package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RemoteConfigManagerFactory implements Factory {
    private final PerfDependencies module;

    public RemoteConfigManagerFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public RemoteConfigManager get() {
        return provideRemoteConfigManager(module);
    }

    public static RemoteConfigManagerFactory create(PerfDependencies module) {
        return new RemoteConfigManagerFactory(module);
    }

    public static RemoteConfigManager provideRemoteConfigManager(PerfDependencies module) {
        return (RemoteConfigManager) Preconditions.checkNotNull(module.getRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
