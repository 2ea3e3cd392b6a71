/*
 * Dagger provider for the backup StorageProvider. get delegates to the static
 * provideBackupStorage, which reads PerfDependencies.getBackupStorage anew on each call.
 * Preconditions.checkNotNull throws a NullPointerException if the constructor received null for
 * it.
 */
package app.perf.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import storage.StorageProvider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BackupStorageFactory implements Factory {
    private final PerfDependencies module;

    public BackupStorageFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public StorageProvider get() {
        return provideBackupStorage(module);
    }

    // create is equivalent to the constructor, and neither touches the module until get runs.
    public static BackupStorageFactory create(PerfDependencies module) {
        return new BackupStorageFactory(module);
    }

    public static StorageProvider provideBackupStorage(PerfDependencies module) {
        return (StorageProvider) Preconditions.checkNotNull(module.getBackupStorage(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
