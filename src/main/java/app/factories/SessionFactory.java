package app.factories;

import app.data.Repository;

public interface SessionFactory extends kotlin.jvm.functions.Function0 {

    SessionFactoryHolder factory = SessionFactoryHolder.INSTANCE;

    public static final class SessionFactoryHolder {

        static final SessionFactoryHolder INSTANCE = new SessionFactoryHolder();

        private SessionFactoryHolder() {
        }

        /**
         * Each call builds a new SessionFactoryImpl around the given repository; nothing is
         * cached.
         */
        public final SessionFactory create(Repository repository) {
            return new SessionFactoryImpl(repository);
        }
    }
}
