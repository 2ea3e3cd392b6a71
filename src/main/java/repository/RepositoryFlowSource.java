/*
 * Adapts a ConnectivityFlow to StateSource; getState returns whatever Flow repository.getState()
 * returns, with no mapping or caching in between.
 */
package repository;

import app.network.ConnectivityFlow;

import app.state.source.StateSource;

import kotlinx.coroutines.flow.Flow;

final class RepositoryFlowSource implements StateSource {
    private final ConnectivityFlow repository;

    public RepositoryFlowSource(ConnectivityFlow repository) {
        this.repository = repository;
    }

    @Override
    public Flow getState() {
        return repository.getState();
    }
}
