/*
 * Declares a session factory that is also a no-argument function. Its static create goes through
 * the shared holder and returns a new SessionFactoryImpl over the given repository on each call.
 */
package app.factories;

import app.repository.Repository;

public interface SessionFactory extends kotlin.jvm.functions.Function0 {

    SessionFactoryHolder factory = SessionFactoryHolder.INSTANCE;

    /** Kotlin callers write SessionFactory.create(repository): the same as factory.create. */
    static SessionFactory create(Repository repository) {
        return factory.create(repository);
    }

    public static final class SessionFactoryHolder {

        static final SessionFactoryHolder INSTANCE = new SessionFactoryHolder();

        private SessionFactoryHolder() {
        }

        public final SessionFactory create(Repository repository) {
            return new SessionFactoryImpl(repository);
        }
    }
}
