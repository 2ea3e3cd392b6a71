/*
 * Creates a StateSource that exposes a ConnectivityFlow's state by wrapping it in a new
 * RepositoryFlowSource.
 */
package repository;

import app.network.ConnectivityFlow;

import app.state.source.StateSource;

public abstract class RepositoryFlowFactory {
    public static final StateSource create(StateSource.Companion companion, ConnectivityFlow networkRepository) {
        return new RepositoryFlowSource(networkRepository);
    }
}
