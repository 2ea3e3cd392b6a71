package app.events2;

/**
 * The host a Dispatcher acts on (a FragmentHostConfig); processors cast it to that.
 */
public interface ParametersSource {
}
