/*
 * Dagger provider for the primary StorageProvider from PerfDependencies.getStorage, not the backup
 * one that BackupStorageFactory serves. get and provideStorage read it on each call.
 * Preconditions.checkNotNull throws a NullPointerException when it is null.
 */
package app.perf.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import storage.StorageProvider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class StorageFactory implements Factory {
    private final PerfDependencies module;

    public StorageFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public StorageProvider get() {
        return provideStorage(module);
    }

    public static StorageFactory create(PerfDependencies module) {
        return new StorageFactory(module);
    }

    public static StorageProvider provideStorage(PerfDependencies module) {
        return (StorageProvider) Preconditions.checkNotNull(module.getStorage(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
