/*
 * Dagger provider for the Firebase Performance SessionManager. get forwards to the static
 * provideSessionManager, which asks PerfDependencies.getSessionManager, and so
 * SessionManager.getInstance, on every call. A null result raises a NullPointerException from
 * Preconditions.checkNotNull instead of being returned.
 */
package app.perf.di;

import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SessionManagerFactory implements Factory {
    private final PerfDependencies module;

    public SessionManagerFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public SessionManager get() {
        return provideSessionManager(module);
    }

    public static SessionManagerFactory create(PerfDependencies module) {
        return new SessionManagerFactory(module);
    }

    public static SessionManager provideSessionManager(PerfDependencies module) {
        return (SessionManager) Preconditions.checkNotNull(module.getSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
