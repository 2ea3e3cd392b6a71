/*
 * Anything that exposes a StateSource of S.
 */
package flow.state;

public interface StateProvider<S> {
    StateSource<S> stateSource();
}
