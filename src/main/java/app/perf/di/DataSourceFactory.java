/*
 * Dagger provider for the AppInstance that PerfDependencies keeps as dataSource. get calls the
 * static provideDataSource, which fetches it on every call without caching. It throws a
 * NullPointerException through Preconditions.checkNotNull if the value is null.
 */
package app.perf.di;

import core.AppInstance;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DataSourceFactory implements Factory {
    private final PerfDependencies module;

    public DataSourceFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public AppInstance get() {
        return provideDataSource(module);
    }

    public static DataSourceFactory create(PerfDependencies module) {
        return new DataSourceFactory(module);
    }

    public static AppInstance provideDataSource(PerfDependencies module) {
        return (AppInstance) Preconditions.checkNotNull(module.getDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
