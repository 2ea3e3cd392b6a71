/*
 * Dagger provider for the Firebase Performance ConfigResolver. Unlike the stored dependencies,
 * this value comes from ConfigResolver.getInstance, called through PerfDependencies.getPerfConfig
 * on every get. Preconditions.checkNotNull rejects a null result with a NullPointerException.
 */
package app.perf.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PerfConfigFactory implements Factory {
    private final PerfDependencies module;

    public PerfConfigFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public com.google.firebase.perf.config.ConfigResolver get() {
        return providePerfConfig(module);
    }

    public static PerfConfigFactory create(PerfDependencies module) {
        return new PerfConfigFactory(module);
    }

    public static com.google.firebase.perf.config.ConfigResolver providePerfConfig(PerfDependencies module) {
        return (com.google.firebase.perf.config.ConfigResolver) Preconditions.checkNotNull(module.getPerfConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
