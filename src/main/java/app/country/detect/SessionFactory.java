/*
 * Declares a no-argument function type for sessions, with a companion that builds the
 * CountryFlowFactory implementation from an effect, a session factory and a data source. The
 * static create method forwards to the companion, so both routes give the same kind of object.
 */
package app.country.detect;

import app.effects.Effect;
import app.sources.DataSource;

import kotlin.jvm.functions.Function0;

public interface SessionFactory extends Function0 {
    public static final SessionFactoryCompanion Companion = SessionFactoryCompanion.INSTANCE;

    /** Kotlin callers write SessionFactory.create(...): the same as Companion.create. */
    static SessionFactory create(Effect effect, app.session.SessionFactory sessionFactory, DataSource dataSource) {
        return Companion.create(effect, sessionFactory, dataSource);
    }

    final class SessionFactoryCompanion {
        static final SessionFactoryCompanion INSTANCE = new SessionFactoryCompanion();

        private SessionFactoryCompanion() {
        }

        public final SessionFactory create(Effect effect, app.session.SessionFactory sessionFactory, DataSource dataSource) {
            return new CountryFlowFactory(effect, sessionFactory, dataSource);
        }
    }
}
