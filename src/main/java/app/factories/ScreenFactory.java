package app.factories;

import app.data.Repository;
import app.results.AdResultCollector;

public interface ScreenFactory {

    ScreenFactoryHolder factory = ScreenFactoryHolder.INSTANCE;

    public static final class ScreenFactoryHolder {

        static final ScreenFactoryHolder INSTANCE = new ScreenFactoryHolder();

        private ScreenFactoryHolder() {
        }

        /**
         * Each call builds a new ScreenFactoryImpl; callers only see the ScreenFactory interface.
         */
        public final ScreenFactory create(Repository repository, AdResultCollector sink) {
            return new ScreenFactoryImpl(repository, sink);
        }
    }
}
