/*
 * Gives a static entry point that builds a ScreenFactory from a repository and an ad result
 * collector. The call goes through the shared holder, which returns a new package-private
 * implementation on each call.
 */
package app.factories;

import app.repository.Repository;
import tracking.AdResultCollector;

public interface ScreenFactory {

    ScreenFactoryHolder factory = ScreenFactoryHolder.INSTANCE;

    /** Kotlin callers write ScreenFactory.create(...): the same as factory.create. */
    static ScreenFactory create(Repository repository, AdResultCollector sink) {
        return factory.create(repository, sink);
    }

    public static final class ScreenFactoryHolder {

        /**
         * The single holder instance, exposed through the interface's factory field.
         */
        static final ScreenFactoryHolder INSTANCE = new ScreenFactoryHolder();

        private ScreenFactoryHolder() {
        }

        public final ScreenFactory create(Repository repository, AdResultCollector sink) {
            return new ScreenFactoryImpl(repository, sink);
        }
    }
}
