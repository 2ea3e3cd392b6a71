/*
 * Holds the repository and ad result collector passed in by the holder and adds no behaviour of
 * its own.
 */
package app.factories;

import app.repository.Repository;
import tracking.AdResultCollector;

final class ScreenFactoryImpl implements ScreenFactory {

    private final Repository dataSource;

    private final AdResultCollector sink;

    public ScreenFactoryImpl(Repository repository, AdResultCollector sink) {
        this.dataSource = repository;
        this.sink = sink;
    }
}
